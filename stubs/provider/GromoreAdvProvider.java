package provider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import adlistener.PatchAdListener;
import adlistener.RewardVideoListener;
import adlistener.RewardVideoLoadListener;
import listener.AdActionListener;
import listener.VideoAdListener;

/**
 * Stand-in for the Gromore ad SDK's provider (the ad SDK is not served): it has no advert to give,
 * so every load answers onFailure (a video advert onAdFailed, a reward video onFailure(NO_ADVERT),
 * a patch advert onAdError), later on the main thread as the SDK answers, and the app shows
 * its own advert. With no reward video loaded, showing one does nothing.
 */
public class GromoreAdvProvider implements AdvProvider {

    /** The result code of a load that found no advert. */
    public static final int NO_ADVERT = -1;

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

    @Override
    public void loadRewardVideoAd(Activity activity, String advId, String userId, RewardVideoLoadListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(NO_ADVERT));
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, RewardVideoListener listener) {
    }

    @Override
    public void loadCcpAd(Activity activity, String advId, AdActionListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onFailure);
        }
    }

    @Override
    public void loadPatchAd(Activity activity, String advId, ViewGroup container, int width, int height, PatchAdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onAdError);
        }
    }
}
