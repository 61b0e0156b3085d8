/*
 * Narrows Glide's RequestBuilder so that every chained call returns GlideRequestBuilder. A chain
 * such as load, placeholder, centerCrop therefore keeps this type to its end. Each method passes
 * its arguments to the same method of the parent and casts what comes back, and the class holds no
 * state of its own. Options built separately, such as a GlideRequestOptions, come in through
 * apply. decodeFormat is the one extra name, and it stands for the parent's format.
 */
package com.telvario.magic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * The signature ties transcodeClass to TranscodeType, so the class object and the type
     * parameter always agree.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // The parent's result is cast to the raw GlideRequestBuilder type, and the declared return
        // type narrows it back to TranscodeType. The same pattern repeats in every method below.
        return (GlideRequestBuilder) super.addListener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Because this takes BaseRequestOptions<?>, a GlideRequestOptions or a plain
        // RequestOptions can be applied in one call.
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        // MagicAppGlideModule already puts centerCrop in the defaults, and this sets it again on
        // this chain.
        return (GlideRequestBuilder) super.centerCrop();
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Unlike its neighbours this carries no @NonNull. It returns the parent's clone result
        // typed as this class, so the result can still be chained.
        return (GlideRequestBuilder) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // decode accepts any Class<?>, and the signature does not tie that class to TranscodeType.
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // This sets the strategy on one chain, where MagicAppGlideModule sets
        // DiskCacheStrategy.ALL in the defaults.
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // Only the int resource form of error is declared here. Any other error overload inherited
        // from RequestBuilder keeps the parent's return type and ends this class's typed chain.
        return (GlideRequestBuilder) super.error(resourceId);
    }

    /**
     * 设置解码格式
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decodeFormat(@NonNull DecodeFormat format) {
        // This is not an override. It is a second name that calls super.format, and format is not overridden
        // in this class, so both names set the same format.
        return (GlideRequestBuilder) super.format(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // The parameter is marked @Nullable, so passing null is allowed.
        return (GlideRequestBuilder) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (GlideRequestBuilder) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // An int literal such as a drawable id lands here. No overload takes a primitive, boxing
        // lets both Integer and Object fit, and Integer is the more specific of the two.
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // This catches any model whose static type matches none of the File, Integer or String
        // overloads.
        return (GlideRequestBuilder) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        // A bare null literal fits File, Integer and String equally, so load(null) does not
        // compile. A typed null variable picks its own overload.
        return (GlideRequestBuilder) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional crop and fit calls forward unchanged, like the others.
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height pass to the parent unchanged, and this class does not check them.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // An int resource id picks this overload and a Drawable picks the next one, which also
        // allows null.
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        // This sets the priority on one chain, where the module's defaults set Priority.HIGH.
        return (GlideRequestBuilder) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Option<Y> and the value share Y, so a value of the wrong type fails to compile.
        return (GlideRequestBuilder) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The 0.0 to 1.0 range is a lint annotation only. thumbnail below takes a float with no range
        // annotation at all.
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // The module's defaults pass false here.
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder) super.thumbnail(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // This accepts a single Bitmap transformation. The varargs form is declared only in
        // GlideRequestOptions.
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The ? super bound accepts options written for a supertype. For example, a
        // GlideRequestBuilder<Drawable> takes TransitionOptions<?, Drawable> or
        // TransitionOptions<?, Object>.
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        // The flag passes through unchanged, like every argument in this class.
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }
}
