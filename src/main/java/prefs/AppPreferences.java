package prefs;

import android.content.Context;

import app.util2.SpStorage;

/**
 * The app's settings as the screens name them (also imported as helper., util., support. and
 * d5.AppPreferences). Each value is kept under the key that its other readers use in SpStorage,
 * so the splash's consent is what MagicApplication reads, and the gray mode, push client id and
 * sign-in mark are the ones the rest of the app reads.
 */
public class AppPreferences {

    private static AppPreferences instance;

    private final SpStorage storage;

    private AppPreferences(Context context) {
        storage = SpStorage.getInstance(context.getApplicationContext());
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /** True until the user agrees to the privacy policy (the flag MagicApplication checks). */
    public boolean isShowPrivacy() {
        return storage.isShowPolicyDialog();
    }

    public void setShowPrivacy(boolean show) {
        storage.setShowPolicyDialog(show);
    }

    public void setWhiteBlackMode(boolean on) {
        storage.putBoolean("ui_white_black", on);
    }

    public void setUpdateIcon(String icon) {
        storage.putString("update_icon", icon);
    }

    public String getClientId() {
        return storage.getGametToken();
    }

    public void setClientId(String clientId) {
        storage.putStringValue("gt_push_client_id", clientId);
    }

    public boolean isSignedIn() {
        return storage.isUserSign();
    }

    public void setSignedIn(boolean signedIn) {
        storage.setUserSign(signedIn);
    }

    public boolean isNightMode() {
        return storage.getBooleanOr("night_mode", false);
    }

    /** The personalised-recommendation switch of the privacy settings. */
    public boolean isPrivacyEnabled() {
        return storage.isNeedRecommend();
    }

    public void setPrivacyEnabled(boolean enabled) {
        storage.setNeedRecommend(enabled);
    }

    public void setThemeColor(String color) {
        storage.setSkinColor(color);
    }

    public String getString(String key) {
        return storage.getString3(key);
    }

    public void putString(String key, String value) {
        storage.putString(key, value);
    }
}
