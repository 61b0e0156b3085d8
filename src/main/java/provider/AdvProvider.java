package provider;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adlistener.AdListener;
import listener.AdActionListener;
import listener.VideoAdListener;

/**
 * An advert provider (an ad SDK): loads a splash advert into the given view and tells the
 * listener how it went; shows a pop-up advert over an activity (a provider without pop-up adverts
 * shows none, and its listener hears nothing).
 */
public interface AdvProvider {
    void loadSplash(Activity activity, String advId, View container, AdActionListener listener);

    /** Loads an express (in-feed) advert of the given width in dp into the container. */
    void loadAd(Context context, String advId, View container, float width, AdActionListener listener);

    /** Loads a video advert of the given width in dp. */
    void loadVideoAd(Context context, String advId, int width, VideoAdListener listener);

    default void show(Activity activity, String advId, AdListener listener) {
    }
}
