/*
 * Puts the hosting activity into full screen at the request of Weex script and keeps it there. The
 * call schedules the flag change on the container view's message queue and registers a system UI
 * visibility listener. Whenever the system reports a visibility without both full-screen flags
 * set, the same routine is applied again. Both paths need the Weex context to be an Activity.
 */
package com.telvario.magic.weex.module;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class FullScreenControlModule extends WXModule {
    private static final String TAG = "FullScreenControlModule";
    @JSMethod(uiThread = true)
    public void setFullScreen()
    {
        View containerView = mWXSDKInstance.getContainerView();

        // Posting defers the change until the container view processes its queue, rather than
        // applying it inside the module call.
        containerView.post(new Runnable() {
            @Override
            public void run() {
                //加上任意UI改变，做到全屏可拉拽状态栏
                initFullScreen();
            }
        });
        //监听系统UI变化，退出全屏状态时重新设置全屏
        containerView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Log.i(TAG, "onSystemUiVisibilityChange:" + visibility);
                //全屏或全屏布局标志被清除时重新进入全屏
                if (((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) && ((visibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0)) {
                    return;
                } else {
                    initFullScreen();
                }
            }
        });
    }

    /**
     * 全屏设置
     */
    private void initFullScreen()
    {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // API levels 12 to 18 get the plain full-screen flag, 19 and above get the immersive
        // flags, and 11 and below match neither branch, so nothing changes.
        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            //可拉拽bar全屏
            int uiOptions =View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    |View.SYSTEM_UI_FLAG_IMMERSIVE
                    |View.SYSTEM_UI_FLAG_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_LOW_PROFILE;
            // The combined flags hide both the status and navigation bars while the layout extends
            // under them.
            decorView.setSystemUiVisibility(uiOptions);

            // The window-level full-screen flag is set in addition to the view flags in both
            // branches.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
