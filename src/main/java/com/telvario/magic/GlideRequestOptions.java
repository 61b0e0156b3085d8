/*
 * Narrows Glide's RequestOptions so each chained option call returns GlideRequestOptions, the same
 * pattern GlideRequestBuilder uses for requests. Every method forwards to the parent and casts the
 * result. The class is final and keeps no state of its own. An instance built here can be handed
 * to GlideRequestBuilder.apply, which accepts any BaseRequestOptions. It also declares calls the
 * builder does not, such as circleCrop, fitCenter, format and disallowHardwareConfig.
 */
package com.telvario.magic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GlideRequestOptions extends RequestOptions {
  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
    // An int resource id selects this overload, and a Drawable selects the one below.
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    // Option<Y> and the value share Y, so a mismatched value is rejected at compile time.
    return (GlideRequestOptions) super.set(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions signature(@NonNull Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions sizeMultiplier(@FloatRange(
      from = 0.0,
      to = 1.0
  ) float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions skipMemoryCache(boolean flag) {
    return (GlideRequestOptions) super.skipMemoryCache(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // This takes one Bitmap transformation, and the varargs form below takes several at once.
    return (GlideRequestOptions) super.transform(transformation);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final GlideRequestOptions transform(@NonNull Transformation... transformations) {
    return (GlideRequestOptions) super.transform(transformations);
  }

  /**
   * This is deprecated, and transform takes the same parameter type.
   */
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final GlideRequestOptions transforms(@NonNull Transformation... transformations) {
    return (GlideRequestOptions) super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    // This hands another options object to the parent's apply, and any BaseRequestOptions subtype
    // fits.
    return (GlideRequestOptions) super.apply(options);
  }

  @NonNull
  @Override
  public GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.autoClone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions circleCrop() {
    // circleCrop and optionalCircleCrop are declared here but not in the builder, which reaches
    // them through apply.
    return (GlideRequestOptions) super.circleCrop();
  }

  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    // Like the builder's clone this lacks @NonNull, and the parent's result is cast back to this
    // class.
    return (GlideRequestOptions) super.clone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions error(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions format(@NonNull DecodeFormat format) {
    // This keeps the parent's name, format. The builder exposes the same call as decodeFormat.
    return (GlideRequestOptions) super.format(format);
  }

  @NonNull
  @Override
  public GlideRequestOptions lock() {
    return (GlideRequestOptions) super.lock();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions override(int width, int height) {
    // Width and height go to the parent unchanged.
    return (GlideRequestOptions) super.override(width, height);
  }
}
