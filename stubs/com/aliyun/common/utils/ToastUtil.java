package com.aliyun.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Aliyun short-video SDK's toast utility (the SDK is not served): a short toast.
 */
public class ToastUtil {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
