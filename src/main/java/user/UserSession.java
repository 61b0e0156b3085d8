/*
 * Holds the signed-in user's token, id, names, icon and VIP flag in static fields backed by
 * SpStorage. The static block loads every field from storage once, and each getter returns the
 * cached value and rereads storage only when that value is empty. saveUser and saveToken write
 * memory, then storage, and call loginEvent.removeMatching with true. logout and clearToken clear
 * those values and call it with false. Being logged in simply means having a non-empty token.
 */
package user;

import lifecycle.LifecycleCallbackManager;
import lifecycle.LifecycleKey;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.telvario.common.entity.LoginBean;
import com.telvario.common.entity.UserInfoBean;

import app.util2.SpStorage;

public class UserSession {
    /**
     * Filled through observeLogin. It is created in the static block before any field is read from
     * storage.
     */
    public static final LifecycleCallbackManager loginEvent;
    public static String babyName;
    public static String token;
    public static String userIcon;
    public static String userId;
    public static String userName;
    public static boolean vip;

    /**
     * When openLogin is true and there is no login, this opens the login route. The return value is
     * the state before navigating.
     */
    public static boolean checkLogin(boolean openLogin) {
        boolean isLogin = isLogin();
        if (!isLogin && openLogin) {
            ARouter.getInstance().build("/app/login").navigation();
        }
        return isLogin;
    }

    public static void clearToken() {
        token = null;
        // Only the token is cleared. The user id, names, icon and VIP flag stay in memory and
        // storage, unlike with logout.
        SpStorage.getInstance(Utils.getApp()).setToken(null);
        loginEvent.removeMatching(false);
    }

    public static String getBabyName() {
        if (!TextUtils.isEmpty(babyName)) {
            return babyName;
        }
        babyName = SpStorage.getInstance(Utils.getApp()).getBabyName();
        return babyName;
    }

    public static String getToken() {
        // A null or empty cached token makes every call read storage again.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        token = SpStorage.getInstance(Utils.getApp()).getToken();
        return token;
    }

    public static String getUserIcon() {
        if (!TextUtils.isEmpty(userIcon)) {
            return userIcon;
        }
        userIcon = SpStorage.getInstance(Utils.getApp()).getUserIcon();
        return userIcon;
    }

    public static String getUserId() {
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        userId = SpStorage.getInstance(Utils.getApp()).getUserId();
        return userId;
    }

    public static String getUserName() {
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        userName = SpStorage.getInstance(Utils.getApp()).getUserName();
        return userName;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isVip() {
        if (isLogin()) {
            // A cached true skips storage. A cached false reads storage and caches the result, so
            // a VIP flag stored later is still found. Without a login the result is false whatever
            // the flag holds.
            return vip || (vip = SpStorage.getInstance(Utils.getApp()).isVip());
        } else {
            return false;
        }
    }

    public static void logout() {
        // Memory is cleared before storage. Because the getters reread storage when a field is
        // empty, storage must be cleared too, or the old values would come back on the next get.
        token = null;
        userId = null;
        userIcon = null;
        userName = null;
        babyName = null;
        onUserChanged(null);
        setVip(false);
        SpStorage.getInstance(Utils.getApp()).setToken(null);
        SpStorage.getInstance(Utils.getApp()).setUserId(null);
        SpStorage.getInstance(Utils.getApp()).setUserName(null);
        SpStorage.getInstance(Utils.getApp()).setBabyName(null);
        SpStorage.getInstance(Utils.getApp()).setUserIcon(null);
        loginEvent.removeMatching(false);
    }

    public static void observeLogin(LifecycleOwner lifecycleOwner, LifecycleKey lifecycleKey) {
        loginEvent.registerWithOwner(lifecycleOwner, lifecycleKey);
    }

    public static void onUserChanged(LoginBean loginBean) {
    }

    public static void saveToken(String newToken) {
        token = newToken;
        SpStorage.getInstance(Utils.getApp()).setToken(newToken);
        loginEvent.removeMatching(true);
    }

    public static void saveUser(LoginBean loginBean) {
        // Every field is overwritten, even with null values from loginBean. The VIP flag is left
        // as it was.
        userId = loginBean.getUserId();
        token = loginBean.getToken();
        userIcon = loginBean.getUserIcon();
        userName = loginBean.getUserName();
        babyName = loginBean.getBabyName();
        onUserChanged(loginBean);
        SpStorage.getInstance(Utils.getApp()).setToken(loginBean.getToken());
        SpStorage.getInstance(Utils.getApp()).setUserId(loginBean.getUserId());
        SpStorage.getInstance(Utils.getApp()).setUserName(loginBean.getUserName());
        SpStorage.getInstance(Utils.getApp()).setBabyName(loginBean.getBabyName());
        SpStorage.getInstance(Utils.getApp()).setUserIcon(loginBean.getUserIcon());
        loginEvent.removeMatching(true);
    }

    public static void setVip(boolean z) {
        vip = z;
        SpStorage.getInstance(Utils.getApp()).setVip(z);
    }

    /**
     * The signed-in user's full profile (level, icon...) as last fetched; null until then.
     */
    public static UserInfoBean userInfo;

    public static UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static void saveUserInfo(UserInfoBean info) {
        userInfo = info;
    }

    public static void toLogin() {
        ARouter.getInstance().build("/app/login").navigation();
    }

    static {
        loginEvent = new LifecycleCallbackManager();
        userId = SpStorage.getInstance(Utils.getApp()).getUserId();
        token = SpStorage.getInstance(Utils.getApp()).getToken();
        userIcon = SpStorage.getInstance(Utils.getApp()).getUserIcon();
        userName = SpStorage.getInstance(Utils.getApp()).getUserName();
        babyName = SpStorage.getInstance(Utils.getApp()).getBabyName();
        vip = SpStorage.getInstance(Utils.getApp()).isVip();
    }
}
