/*
 * A named option with an optional default and a CacheKeyUpdater that writes its value into a
 * MessageDigest for cache keys. keyOnly and withDefaultValue use the shared no-op updater; memoize
 * takes a custom one. Equality and hash use only the key, so two options with the same key but
 * different defaults count as the same map entry.
 */
package transform.options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option<T> {

  /**
   * One shared instance serves every T through the unchecked cast in getEmptyUpdater; it never
   * reads its arguments.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes,
            @NonNull Object value,
            @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  @Nullable
  public final T defaultValue;
  public final CacheKeyUpdater<T> cacheKeyUpdater;
  public final String key;
  /**
   * Encoded lazily by getKeyBytes; volatile makes a finished array visible to other threads. Two
   * threads may both encode it, giving equal bytes.
   */
  public volatile byte[] keyBytes;

  public static <T> Option<T> memoize(
      @NonNull String key,
      @Nullable T defaultValue,
      @NonNull CacheKeyUpdater<T> cacheKeyUpdater) {
    return new Option<>(key, defaultValue, cacheKeyUpdater);
  }

  @NonNull
  public static <T> CacheKeyUpdater<T> getEmptyUpdater() {
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }

  public static <T> Option<T> keyOnly(@NonNull String key) {
    return new Option<T>(key, null, Option.<T>getEmptyUpdater());
  }

  @NonNull
  public static <T> Option<T> withDefaultValue(
      @NonNull String key,
      @NonNull T defaultValue) {
    return new Option<T>(key, defaultValue, Option.<T>getEmptyUpdater());
  }

  public Option(
      @NonNull String key,
      @Nullable T defaultValue,
      @NonNull CacheKeyUpdater<T> cacheKeyUpdater) {
    // Preconditions rejects an empty key and a null updater here, when the option is built.
    this.key = Preconditions.checkNotEmpty(key);
    this.defaultValue = defaultValue;
    this.cacheKeyUpdater = Preconditions.checkNotNull(cacheKeyUpdater);
  }

  @Nullable
  public T getDefaultValue() {
    return defaultValue;
  }

  /**
   * Gives the updater the key bytes as well as the value, so it can mix both into the digest.
   */
  public void update(@NonNull T value, @NonNull MessageDigest digest) {
    cacheKeyUpdater.update(getKeyBytes(), value, digest);
  }

  @NonNull
  public final byte[] getKeyBytes() {
    // Encoded on first use with Key.CHARSET (UTF-8), then reused.
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public interface CacheKeyUpdater<T> {

    void update(
        @NonNull byte[] keyBytes,
        @NonNull T value,
        @NonNull MessageDigest messageDigest);
  }
}
