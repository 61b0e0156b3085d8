package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Weex SDK's manager: only the UI-thread poster that image adapters use.
 */
public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }
}
