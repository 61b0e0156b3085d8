/*
 * Hands out one instance per Context from a static map, creating it on first lookup; the
 * constructor ignores its argument, so instances differ only by identity.
 */
package app.util3;

import android.content.Context;

import java.util.HashMap;

public class ContextInstanceCache {

    public ContextInstanceCache(Context context) {
    }

    public static final HashMap<Context, ContextInstanceCache> instances = new HashMap<>();

    public static ContextInstanceCache getInstance(Context context) {
        ContextInstanceCache instance = instances.get(context);
        if (instance == null) {
            synchronized (ContextInstanceCache.class) {
                // 在同步块内部再次检查实例是否已创建
                instance = instances.get(context);
                if (instance == null) {
                    instance = new ContextInstanceCache(context);
                    // The map holds each Context key strongly, and this class never removes
                    // entries.
                    instances.put(context, instance);
                }
            }
        }
        return instance;
    }
}
