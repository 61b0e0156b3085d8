package provider;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adlistener.AdListener;
import adlistener.PatchAdListener;
import adlistener.RewardVideoListener;
import adlistener.RewardVideoLoadListener;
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

    /** Loads a reward video (with the user's id for the reward); shown later by showRewardVideoAd. */
    void loadRewardVideoAd(Activity activity, String advId, String userId, RewardVideoLoadListener listener);

    void showRewardVideoAd(Activity activity, RewardVideoListener listener);

    /** Loads a CCP (interstitial) advert. */
    void loadCcpAd(Activity activity, String advId, AdActionListener listener);

    /** Loads a patch advert of the given size in px into the container. */
    void loadPatchAd(Activity activity, String advId, ViewGroup container, int width, int height, PatchAdListener listener);
}
