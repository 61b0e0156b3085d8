package provider;

import android.app.Activity;
import android.view.View;

import listener.AdActionListener;

/**
 * An advert provider (an ad SDK): loads a splash advert into the given view and tells the
 * listener how it went.
 */
public interface AdvProvider {
    void loadSplash(Activity activity, String advId, View container, AdActionListener listener);
}
