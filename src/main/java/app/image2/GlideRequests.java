/*
 * Subclass of Glide's RequestManager whose typed entry points return GlideRequestBuilder, so
 * chained calls keep the app's builder type. as builds that builder directly, and the other as and
 * load methods call the superclass and cast its result. setRequestOptions makes sure the options
 * it stores are GlideRequestOptions.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 使各请求方法返回自定义的GlideRequestBuilder
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> com.telvario.magic.GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the app's builder with this manager's glide and context, so every request started
        // through as has that type.
        return new com.telvario.magic.GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public com.telvario.magic.GlideRequestBuilder<Bitmap> asBitmap() {
        // The superclass creates this builder through as, so the result is already a
        // GlideRequestBuilder and the cast only narrows the declared type; the same holds for
        // asDrawable, asGif and asFile below.
        return (com.telvario.magic.GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public com.telvario.magic.GlideRequestBuilder<Drawable> asDrawable() {
        return (com.telvario.magic.GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public com.telvario.magic.GlideRequestBuilder<GifDrawable> asGif() {
        return (com.telvario.magic.GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public com.telvario.magic.GlideRequestBuilder<File> asFile() {
        return (com.telvario.magic.GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // 非自定义选项时先包装为GlideRequestOptions
        if (!(options instanceof com.telvario.magic.GlideRequestOptions)) {
            // apply copies the given options onto a fresh GlideRequestOptions, so later requests
            // get the app's options type with the same settings.
            super.setRequestOptions(new com.telvario.magic.GlideRequestOptions().apply(options));
            return;
        }
        super.setRequestOptions(options);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public com.telvario.magic.GlideRequestBuilder<Drawable> load(@Nullable File model) {
        // load on a request manager starts from asDrawable, so the builder is a
        // GlideRequestBuilder of Drawable; the other load overloads below rely on the same path.
        return (com.telvario.magic.GlideRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public com.telvario.magic.GlideRequestBuilder<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (com.telvario.magic.GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public com.telvario.magic.GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (com.telvario.magic.GlideRequestBuilder<Drawable>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public com.telvario.magic.GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (com.telvario.magic.GlideRequestBuilder<Drawable>) super.load(string);
    }
}
