/*
 * Holds two required classes and an optional third as a mutable composite key compared by value.
 * The no-arg constructor plus set lets one instance be refilled, and set must run before equals or
 * hashCode because those read first and second directly. Changing a key after it goes into a
 * hashed collection changes its hash.
 */
package app.cache;

import com.bumptech.glide.util.Util;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Key made of up to three classes.
 */
public class MultiClassKey {
    public Class<?> firstType;
    public Class<?> secondType;
    public Class<?> thirdType;

    public MultiClassKey() {
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        set(first, second, third);
    }

    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        firstType = first;
        secondType = second;
        thirdType = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so an instance of a subclass never equals a
        // MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;
        if (!firstType.equals(that.firstType)) {
            return false;
        }
        if (!secondType.equals(that.secondType)) {
            return false;
        }
        // The third type may be null on either side, and two nulls count as equal.
        if (!Util.bothNullOrEqual(thirdType, that.thirdType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = firstType.hashCode();
        result = 31 * result + secondType.hashCode();
        // A null third adds 0, which agrees with the null-tolerant check in equals.
        result = 31 * result + (thirdType != null ? thirdType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + firstType
                + ", second=" + secondType
                + '}';
    }
}
