package provider;

import android.app.Activity;
import android.view.View;

import listener.AdActionListener;

/**
 * Stand-in for the Gromore ad SDK's provider (the ad SDK is not served): it has no advert to give,
 * so every load answers onFailure and the app shows its own advert.
 */
public class GromoreAdvProvider implements AdvProvider {
    @Override
    public void loadSplash(Activity activity, String advId, View container, AdActionListener listener) {
        if (listener != null) {
            listener.onFailure();
        }
    }
}
