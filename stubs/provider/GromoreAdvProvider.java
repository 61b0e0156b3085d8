package provider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import listener.AdActionListener;
import listener.VideoAdListener;

/**
 * Stand-in for the Gromore ad SDK's provider (the ad SDK is not served): it has no advert to give,
 * so every load answers onFailure (a video advert onAdFailed), later on the main thread as the SDK answers, and the app shows
 * its own advert.
 */
public class GromoreAdvProvider implements AdvProvider {
    @Override
    public void loadSplash(Activity activity, String advId, View container, AdActionListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onFailure);
        }
    }

    @Override
    public void loadAd(Context context, String advId, View container, float width, AdActionListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onFailure);
        }
    }

    @Override
    public void loadVideoAd(Context context, String advId, int width, VideoAdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onAdFailed);
        }
    }
}
