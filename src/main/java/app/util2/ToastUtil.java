package app.util2;

import android.content.Context;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

public final class ToastUtil {

    /**
     * The Context and yOffset arguments in these methods are not used. Only the resource or text
     * is passed on.
     */
    public static void showResToastWithContext(Context context, @StringRes int stringRes) {
        ToastUtils.w(stringRes);
    }

    public static void showResToast(@StringRes int stringRes) {
        ToastUtils.w(stringRes);
    }

    public static void showTextToastWithContext(Context context, String msg) {
        ToastUtils.x(msg);
    }

    public static void showTextToast(Context context, int yOffset, String msg) {
        ToastUtils.x(msg);
    }

    public static void showStringToast(String msg) {
        ToastUtils.x(msg);
    }
}
