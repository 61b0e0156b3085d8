/*
 * Process-wide key-value store backed by an untyped HashMap. Entries stay until removed, and keys
 * match by equals and hashCode. getValue returns null both for a missing key and for a stored
 * null.
 */
package app.util2;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {

    public Map store = new HashMap<>();

    public static ObjectCache instance = null;

    public static ObjectCache getInstance() {
        if (instance == null) {
            instance = new ObjectCache();
        }
        return instance;
    }

    public Object getValue(Object key) {
        return store.get(key);
    }

    public void putValue(Object key, Object value) {
        store.put(key, value);
    }

    public void removeValue(Object key) {
        store.remove(key);
    }
}
