/*
 * Deprecated wrapper around one private SharedPreferences file, "Magic_SPTool". Typed getters fall
 * back to fixed defaults, and setters write with apply. A singleton keeps the context passed on
 * the first getInstance call, and every access fetches the preferences again through that context.
 * Named getters and setters pair fixed keys for login data, user profile, flags and a game
 * resource version.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

@Deprecated
public class SpStorage {

    public Context context;
    public static SpStorage instance;

    public SpStorage(Context context) {
        this.context = context;
    }



    /**
     * The first caller's context is kept for the life of the process; contexts passed later are
     * ignored.
     */
    public static SpStorage getInstance(Context context) {
        if (instance == null) {
            instance = new SpStorage(context);
        }
        return instance;
    }

    public final SharedPreferences getPrefs() {
        return context.getSharedPreferences("Magic_SPTool", Context.MODE_PRIVATE);
    }

    /**
     * Missing keys give false, 0L and "" in the three plain getters. SharedPreferences throws
     * ClassCastException when the stored value has another type.
     */
    public boolean getBoolean2(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public boolean getBooleanOr(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public long getLong2(String key) {
        return getPrefs().getLong(key, 0L);
    }

    public String getString3(String key) {
        return getPrefs().getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // A null key makes this a no-op; the editor fetched above is dropped without being
        // applied.
        if (key == null) {
            return;
        }
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // A null value removes the key, so a later getString3 gives "" rather than null.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply updates memory at once and writes to disk in the background, so no result or error
        // comes back.
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (key == null) {
            return;
        }
        editor.putLong(key, value);
        editor.apply();
    }

    public void setToken(String token) {
        putString("token", token);
    }

    public String getToken() {
        return getString3("token");
    }

    public void setUserId(String userId) {
        putString("userId", userId);
    }

    public String getUserId() {
        return getString3("userId");
    }

    public void setUserName(String userName) {
        putString("userName", userName);
    }

    public String getUserName() {
        return getString3("userName");
    }

    public void setBabyName(String babyName) {
        putString("babyName", babyName);
    }

    public String getBabyName() {
        return getString3("babyName");
    }

    public void setUserIcon(String userIconUrl) {
        putString("userIcon", userIconUrl);
    }

    public String getUserIcon() {
        return getString3("userIcon");
    }
    public void setVip(boolean isVip) {
        putBoolean("is_vip", isVip);
    }

    public boolean isVip() {
        return getBoolean2("is_vip");
    }

    public void setShowPolicyDialog(boolean show) {
        putBoolean("show_policy_dialog", show);
    }

    /**
     * Defaults to true, so the dialog shows until this is set to false.
     */
    public boolean isShowPolicyDialog() {
        return getBooleanOr("show_policy_dialog", true);
    }

    /**
     * Only ever writes true; nothing in this class clears the flag.
     */
    public void setGameGuideComplete() {
        putBoolean("game_guide_complete", true);
    }

    public boolean isGameGuideComplete() {
        return getBooleanOr("game_guide_complete", false);
    }

    public void setUserSign(boolean userSign) {
        putBoolean("userSign", userSign);
    }

    public boolean isUserSign() {
        return getBoolean2("userSign");
    }


    public boolean isUiWhiteBlack() {
        return getBooleanOr("ui_white_black", false);
    }


    public void setSkinColor(String value) {
        putString("skinColor", value);
    }


    public String getMagId() {
        return getString3("magId");
    }

    public void setMagId(String value) {
        putString("magId", value);
    }

    public String getGametToken() {
        return getString3("gt_push_client_id");
    }


    public void setNeedRecommend(boolean needRecommend) {
        putBoolean("need_recommend", needRecommend);
    }

    public boolean isNeedRecommend() {
        // Defaults to true when the flag was never set.
        return getBooleanOr("need_recommend", true);
    }


    public void putStringValue(String key, String value) {
        putString(key, value);
    }


    public void setGameResourceVersion(String resourceId) {
        putString("game_resource_version", resourceId);
    }

    public String getGameResourceVersion() {
        String resourceId = getString3("game_resource_version");
        // An empty or missing version reads as "0", so callers always get a non-empty string.
        if (TextUtils.isEmpty(resourceId)) {
            resourceId = "0";
        }
        return resourceId;
    }


    public void setUserBabyShowGiveMusic(String value) {
        putString("user_baby_show_give_music", value);
    }


    public String getUserBabyShowGiveMusic() {
        return getString3("user_baby_show_give_music");
    }

}
