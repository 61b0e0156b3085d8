/*
 * Tracks registered lifecycle keys in a map whose values are always null as stored here, so the
 * map works as a key set. registerWithOwner ties a key to a LifecycleOwner through a
 * UserStateLifecycleObserver holding destroyCallback, which unregisters the key when the owner is
 * destroyed.
 */
package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import app.util.Logger;

import com.telvario.common.module.user.UserStateLifecycleObserver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LifecycleCallbackManager {
    public static final String TAG = "c";
    public final HashMap<LifecycleKey, UserStateLifecycleObserver> observers = new HashMap<>();

    public void removeMatching(boolean isLogin) {
        // Removal goes through the iterator, since removing from the map inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<Map.Entry<LifecycleKey, UserStateLifecycleObserver>> it = this.observers.entrySet().iterator();
        while (it.hasNext()) {
            LifecycleKey key = it.next().getKey();
            if (key != null && key.matches(isLogin)) {
                it.remove();
            }
        }
    }

    /**
     * The key must not be null, because its hashCode is logged after removal.
     */
    public void unregister(LifecycleKey key) {
        this.observers.remove(key);
        app.util.Logger.info(TAG + " unRegister->" + key.hashCode());
    }

    public void register(LifecycleKey key) {
        this.observers.put(key, null);
        app.util.Logger.info(TAG + " register->" + key.hashCode());
    }

    public void registerWithOwner(LifecycleOwner lifecycleOwner, LifecycleKey lifecycleKey) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new UserStateLifecycleObserver(lifecycleKey, this.destroyCallback));
        }
        // The key is registered even when lifecycleOwner is null, but then nothing unregisters it
        // automatically.
        register(lifecycleKey);
    }

    // 生命周期销毁时自动注销
    public final DestroyCallback destroyCallback = new DestroyCallback() {
        @Override
        public void onDestroy(LifecycleKey key) {
            Logger.info(TAG + " Lifecycle onDestroy Callback->" + key.hashCode());
            LifecycleCallbackManager.this.unregister(key);
        }
    };
}
