/*
 * Single-method contract: run the request that an HttpParam describes and report through a
 * ResultCallback.
 */
package net.jalvovia;

public interface RequestExecutor {

    /**
     * 执行请求
     */
    <T> void execute(HttpParam httpParam,
                     ResultCallback<T> resultCallback);

}
