package util;

import android.content.Context;

import prefs.AppPreferences;

/**
 * Whether the app may load adverts and the content that the update check and preloading fetch:
 * only once the user has agreed to the privacy policy that the splash asks for.
 */
public final class AdAvailabilityChecker {

    private static final AdAvailabilityChecker INSTANCE = new AdAvailabilityChecker();

    private AdAvailabilityChecker() {
    }

    public static AdAvailabilityChecker getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable(Context context) {
        return !AppPreferences.getInstance(context).isShowPrivacy();
    }
}
