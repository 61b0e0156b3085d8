/*
 * Chains several Transformations into one. transform feeds each step's output to the next step and
 * recycles in-between results once they are no longer needed. updateDiskCacheKey lets each step
 * write into the same digest in order, so reordering the steps changes the cache key.
 */
package transform.options;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

public class MultiTransformation<T> implements Transformation<T> {
  public final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NonNull Transformation... transformations) {
    // At least one transformation is required; an empty array is rejected.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    //多个变换的集合
    this.transformations = Arrays.asList(transformations);
  }

  //散列处理
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (Transformation<T> transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  //裁剪
  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context,
      @NonNull Resource<T> resource,
      int outWidth,
      int outHeight) {
    Resource<T> previous = resource;
    for (Transformation<T> transformation : transformations) {
      //每次循环将Resource类型变量result的值赋给previous，不然会被覆盖
      Resource<T> result = transformation.transform(context, previous, outWidth, outHeight);
      // The caller's resource is never recycled, and neither is a result a step passed through
      // unchanged. Example with steps A then B: after A, previous is the input and is kept. After
      // B, A's output is recycled unless B returned it.
      if (previous != null && !previous.equals(resource) && !previous.equals(result)) {
        previous.recycle();
      }
      previous = result;
    }

    return previous;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      // List equality: the same transformations in the same order.
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
