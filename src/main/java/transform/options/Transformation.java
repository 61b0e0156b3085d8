package transform.options;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * 裁剪
 * @param <T>
 */
public interface Transformation<T> extends Key {

    //裁剪后会生成新的Resource
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
