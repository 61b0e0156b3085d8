/*
 * Exposes status-bar and screen-size operations to Weex script code. Each method reads the host
 * Context from the module's SDK instance and acts only when that Context is an Activity, or a
 * BaseActivity for coloring. The two query methods report a pixel value through a JS callback, or
 * -1 when no Activity hosts the page. setFitsSystemWindows adjusts the page's root view and then
 * hands the Activity to StatusBarHelper to refit the bar layout.
 */
package com.telvario.magic.weex.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.util.Logger;
import util.ScreenUtil;
import com.telvario.magic.utils.StatusBarHelper;
import com.telvario.common.base.BaseActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class StatusBarModule extends WXModule {

    private static final String TAG = "StatusBarModule";

    @JSMethod(uiThread = true)
    public void setStatusBar(String color) {
        // setStatusBarColor exists only from API 21, so on older devices the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Context context = mWXSDKInstance.getContext();
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                Window window = activity.getWindow();
                // Translucent status must be cleared and system-bar background drawing enabled, or
                // the color set below is not drawn.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                // IllegalArgumentException on input it cannot parse.
                window.setStatusBarColor(Color.parseColor(color));
            }
        }
    }

    @JSMethod(uiThread = true)
    public void getHeight(JSCallback callback) {
        Context context = mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The visible display frame starts below the status bar, so its top offset is taken as
            // the bar height; a 24dp bar at density 3 gives 72.
            int statusBarHeight = frame.top;
            callback.invoke(statusBarHeight);
        } else {
            callback.invoke(-1);
        }
    }

    @JSMethod(uiThread = true)
    public void getScreenRealHeight(JSCallback callback) {
        Context context = mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayMetrics dm = ScreenUtil.getDisplayMetrics(activity);
            callback.invoke(dm.heightPixels);
            Logger.info("getScreenRealHeight:" + dm.heightPixels);
        } else {
            callback.invoke(-1);
        }
    }

    @JSMethod
    public void setFitsSystemWindows(boolean flag) {
        Context context = mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The content frame holds the layout set by setContentView, so child 0 is the page
            // root, which is null if no content has been set yet.
            ViewGroup contentFrameLayout = activity.findViewById(android.R.id.content);
            View parentView = contentFrameLayout.getChildAt(0);
            if (parentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                parentView.setFitsSystemWindows(flag);
            }
            // The helpers run even when no root view exists to flag.
            StatusBarHelper.fitStatusBar(activity);
            StatusBarHelper.updateStatusBarLayout(activity);
        }

    }
}
