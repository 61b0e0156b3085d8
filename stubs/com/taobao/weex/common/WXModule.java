package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for the Weex SDK's module base: a module's methods run against the page instance that
 * the engine sets here.
 */
public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
