package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for the Weex SDK's module base: a module's methods run against the page instance that
 * the engine sets here.
 */
public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;

    /** The host activity's life-cycle, which the engine hands on to each module of its page. */
    public void onActivityCreate() {
    }

    public void onActivityDestroy() {
    }

    /** The host activity's result, which the engine hands on to each module of its page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
