package vipad;

import android.app.Activity;

import callback.UnlockCallback;
import callback.VipCheckCallback;

import user.UserSession;

/**
 * Lets a player feature through for a VIP user or after a rewarded advert. The rewarded-advert
 * service is not rebuilt (no advert SDK is served), so an advert unlock always fails and only VIP
 * users are let through.
 */
public final class VipAdManager {

    /** The advert unlock cannot run: no rewarded advert is available. */
    public static final int NO_ADVERT = -1;

    private VipAdManager() {
    }

    public static void checkVipOrAd(Activity activity, VipCheckCallback callback) {
        callback.onStart(0);
        callback.onResult(UserSession.isVip(), 0);
        callback.onComplete(0);
    }

    public static void unlock(Activity activity, String adId, String page, UnlockCallback callback) {
        callback.onFail(NO_ADVERT);
    }

    /** Nothing is held between unlocks. */
    public static void release() {
    }
}
