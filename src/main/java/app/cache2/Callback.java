package app.cache2;

import org.jetbrains.annotations.Nullable;

/**
 * Answer of a cache lookup, delivered on the main thread; null when nothing is stored.
 */
public interface Callback<T> {
    void onResult(@Nullable T result);
}
