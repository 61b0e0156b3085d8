package com.taobao.weex.common;

/**
 * Stand-in for the Weex SDK's render strategies.
 */
public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE
}
