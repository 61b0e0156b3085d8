/*
 * Sends every toast helper to ToastUtils.showShort. The Context and yOffset parameters are
 * accepted but not used, so position and style come from ToastUtils and not from the caller.
 */
package app.util2;

import android.content.Context;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

public final class ToastUtil {

    public static void showResToastWithContext(Context context, @StringRes int stringRes) {
        ToastUtils.showShort(stringRes);
    }

    public static void showResToast(@StringRes int stringRes) {
        ToastUtils.showShort(stringRes);
    }

    public static void showTextToastWithContext(Context context, String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * yOffset has no effect; the toast keeps the library's configured position.
     */
    public static void showTextToast(Context context, int yOffset, String msg) {
        ToastUtils.showShort(msg);
    }

    public static void showStringToast(String msg) {
        ToastUtils.showShort(msg);
    }

    // The names the other screens call these toasts by.

    public static void show(Context context, String msg) {
        // The alias methods below only forward calls, so changing one of the five base methods
        // changes every name that routes to it.
        showTextToastWithContext(context, msg);
    }

    public static void show(Context context, @StringRes int stringRes) {
        showResToastWithContext(context, stringRes);
    }

    public static void show(@StringRes int stringRes) {
        showResToast(stringRes);
    }

    public static void showShort(Context context, String msg) {
        showTextToastWithContext(context, msg);
    }

    public static void showToast(Context context, int yOffset, String msg) {
        showTextToast(context, yOffset, msg);
    }

    public static void showMessage(String msg) {
        showStringToast(msg);
    }

    /**
     * Shows a toast like the other methods; it does not log.
     */
    public static void e(String msg) {
        showStringToast(msg);
    }
}
