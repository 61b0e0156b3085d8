package admanager;

import android.app.Activity;

import adlistener.AdListener;

/**
 * The ad SDKs' interstitial adverts by advert type. The ad SDKs are stand-ins in this build with
 * no advert to show, so a provider reports the advert closed at once.
 */
public final class AdManager {

    public interface Provider {
        void show(Activity activity, String adId, AdListener listener);
    }

    private static final AdManager INSTANCE = new AdManager();

    private final Provider noAdvert = (activity, adId, listener) -> listener.onClose();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public Provider getProvider(int adType) {
        return noAdvert;
    }
}
