package app.util;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar colour and icon mode for the screens, under the names they call. "Light mode" is a
 * light bar with dark icons; "dark" the reverse. Integer colours are colour resources.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    // Colour

    public static void setColor(Activity activity, String color) {
        BarUtils.setStatusBarColor(activity, Color.parseColor(color));
    }

    public static void setColor(Activity activity, int colorRes) {
        BarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    public static void setColorRes(Activity activity, int colorRes) {
        setColor(activity, colorRes);
    }

    public static void setStatusBarColor(Activity activity, String color) {
        setColor(activity, color);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        setColor(activity, colorRes);
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        setColor(activity, colorRes);
    }

    // Transparent bar over the content

    public static void setTransparent(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    public static void makeTransparent(Activity activity) {
        setTransparent(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucent(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparent(activity);
    }

    public static void setImmersive(Activity activity) {
        setTransparent(activity);
    }

    // Dark icons on a light bar

    public static void setLightMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }

    public static void setLightStatusBar(Activity activity) {
        setLightMode(activity);
    }

    public static void setDarkIcons(Activity activity) {
        setLightMode(activity);
    }

    public static void setStatusBarDarkIcons(Activity activity) {
        setLightMode(activity);
    }

    public static void setStatusBarDarkContent(Activity activity) {
        setLightMode(activity);
    }

    public static void setDarkStatusBarText(Activity activity) {
        setLightMode(activity);
    }

    // Light icons on a dark bar

    public static void setDarkMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, false);
    }

    public static void setStatusBarLightContent(Activity activity) {
        setDarkMode(activity);
    }

    public static void setStatusBarLightIcons(Activity activity) {
        setDarkMode(activity);
    }

    // The app's usual bar: white with dark icons

    public static void setStatusBar(Activity activity) {
        BarUtils.setStatusBarColor(activity, Color.WHITE);
        setLightMode(activity);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setStatusBar(activity);
    }

    public static void updateStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void resetStatusBarStyle(Activity activity) {
        setStatusBar(activity);
    }
}
