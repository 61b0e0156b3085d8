/*
 * A keyed set of Option values that acts as a cache Key. get falls back to the option's default
 * when the option is absent; set stores a value and returns this for chaining. updateDiskCacheKey
 * gives each entry to its option's updater in map order. CachedHashCodeArrayMap keeps the hash
 * code between changes.
 */
package transform.options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap();

  @SuppressWarnings("unchecked")
  public static <T> void updateDiskCacheKey(
      @NonNull Option<T> option,
      @NonNull Object value,
      @NonNull MessageDigest messageDigest) {
    // The unchecked cast holds because each value stored through set has the type its option
    // declares.
    option.update((T) value, messageDigest);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      updateDiskCacheKey(key, value, messageDigest);
    }
  }

  @Nullable
  public <T> T get(@NonNull Option<T> option) {
    // An explicitly set value wins. An absent option gives its default, which is null for keyOnly
    // options.
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  public void putAll(@NonNull Options other) {
    // Entries of other replace entries here that have an equal key, meaning the same option key
    // string.
    values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
  }

  @NonNull
  public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Equal when both maps hold the same options with equal values.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
