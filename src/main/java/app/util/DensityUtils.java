/*
 * Converts between dp, sp and pixels using the display metrics of the application instance, which
 * must exist before any call. dp2px and sp2px add 0.5 before truncating, to round to the nearest
 * pixel: 10 dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package app.util;

import com.telvario.base.BaseApplication;

public class DensityUtils {

    public static int dp2px(float dpValue) {
        BaseApplication context = BaseApplication.Companion.getInstance();
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(int sp) {
        BaseApplication context = BaseApplication.Companion.getInstance();
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float px2dp(int pxValue) {
        BaseApplication context = BaseApplication.Companion.getInstance();
        float scale = context.getResources().getDisplayMetrics().density;
        return (pxValue / scale + 0.5f);
    }
}
