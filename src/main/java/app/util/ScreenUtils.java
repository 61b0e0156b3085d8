package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.Utils;

import quanera.QuaneRaPrefs;

/**
 * Screen sizes, bar heights and the screen-class and environment flags the views and pages read.
 */
public class ScreenUtils {

    public static int screenWidth;
    public static int screenHeight;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void cacheScreenWidth(Context context) {
        screenWidth = getScreenWidth(context);
    }

    public static void cacheScreenHeight(Context context) {
        screenHeight = getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The navigation bar's height while it shows, else 0.
     */
    public static int getBottomSafeHeight(Activity activity) {
        return BarUtils.isNavBarVisible(activity) ? BarUtils.getNavBarHeight() : 0;
    }

    public static boolean isPad() {
        int size = Utils.getApp().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen() {
        return isPad();
    }

    /**
     * The test back end is chosen by the system property magic.testEnv; production otherwise.
     */
    public static boolean isTestEnv() {
        return Boolean.getBoolean("magic.testEnv");
    }

    /**
     * Whether the parental guard is switched on.
     */
    public static boolean isGuardEnabled() {
        return QuaneRaPrefs.isQuaneRaOpen(Utils.getApp());
    }
}
