/*
 * A bounded least-recently-used map: size holds the sum of sizeOf over the stored values, and put
 * ends by dropping the eldest entries until size is no more than maxSize. Every drop is reported
 * through entryRemoved. get, put, remove and trimToSize are synchronized, and evictAll and
 * trimToMaxSize go through trimToSize.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Simple size-based LruCache.
 */
public class SizedLruCache<T, Y> {
    /**
     * The true flag selects access order, so get moves an entry to the tail and iteration starts
     * at the least recently used entry.
     */
    public final Map<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);
    public long maxSize;
    public long size;

    public SizedLruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public void entryRemoved(@NonNull T key, @Nullable Y oldValue) {

    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        return map.get(key);
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y value) {
        long itemSize = sizeOf(value);
        // A value at least as large as the whole cache is not stored; it is passed to entryRemoved
        // and null is returned. With the default sizeOf of 1 and a maxSize of 1, every put takes
        // this path.
        if (itemSize >= maxSize) {
            entryRemoved(key, value);
            return null;
        }

        if (value != null) {
            size += itemSize;
        }
        Y result = map.put(key, value);
        if (result != null) {
            size -= sizeOf(result);
            // Putting an equal value again replaces it without a callback; only a different old
            // value reaches entryRemoved.
            if (!result.equals(value)) {
                entryRemoved(key, result);
            }
        }

        trimToMaxSize();
        return result;
    }

    public int sizeOf(@Nullable Y item) {
        return 1;
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        Y value = map.remove(key);
        if (value != null) {
            size -= sizeOf(value);
        }
        return value;
    }

    public void evictAll() {
        trimToSize(0);
    }

    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    public synchronized void trimToSize(long size) {
        while (this.size > size) {
            Iterator<Map.Entry<T, Y>> iterator = map.entrySet().iterator();
            Map.Entry<T, Y> eldest = iterator.next();
            Y toRemove = eldest.getValue();
            this.size -= sizeOf(toRemove);
            T key = eldest.getKey();
            iterator.remove();
            entryRemoved(key, toRemove);
        }
    }
}
