/*
 * Lazily created singleton that sets each request to type 1 (GET, per HttpParam.getType) and then
 * passes it and its callback to the inherited request method.
 */
package net.jalvovia;

public class HttpExecutor extends BaseExecutor implements RequestExecutor {
    public static volatile HttpExecutor instance = null;
    public static final Object lock = new Object();

    public static RequestExecutor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HttpExecutor();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> void execute(HttpParam httpParam, ResultCallback<T> resultCallback) {
        // Overwrites whatever type the caller set, so a param set to 2 is reset to 1.
        httpParam.setRequestType(1);
        super.request(httpParam, resultCallback);
    }
}
