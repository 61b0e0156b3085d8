/*
 * Answers JavaScript with a fixed API base address, invoking the given callback once with a
 * constant string.
 */
package com.telvario.magic.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class EnvironmentCfgModule extends WXModule {
    @JSMethod
    public void getBaseUrl(JSCallback jsCallback){
        jsCallback.invoke("https://api.example");
    }
}
