package com.taobao.weex.bridge;

/**
 * Stand-in for the Weex SDK's callback into a page: invoke answers once, invokeAndKeepAlive may
 * answer again.
 */
public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
