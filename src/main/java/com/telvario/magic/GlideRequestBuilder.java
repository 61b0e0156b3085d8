package com.telvario.magic;

import a3.g_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.d_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;

import transform.options.c_2;
import transform.options.e_2;

import java.io.File;

import r2.l_2;

/**
 * The overrides only re-type super's results so that chained calls keep returning
 * GlideRequestBuilder. Each cast is raw and unchecked, and it throws ClassCastException if super
 * returns another class.
 */
public class GlideRequestBuilder<TranscodeType> extends j_2<TranscodeType> {

    public GlideRequestBuilder(@NonNull d_2 glide, @NonNull k_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // All four arguments are passed to super unchanged.
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> c1(@Nullable g_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.c1(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull a3.a_2<?> requestOptions) {
        return (GlideRequestBuilder) super.a(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> d() {
        return (GlideRequestBuilder) super.d();
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> k(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder) super.k(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> q(@NonNull j2.j_2 strategy) {
        return (GlideRequestBuilder) super.q(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> s() {
        return (GlideRequestBuilder) super.s();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> t() {
        return (GlideRequestBuilder) super.t();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> x(@NonNull l_2 strategy) {
        return (GlideRequestBuilder) super.x(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> y(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.y(resourceId);
    }

    /**
     * 设置解码格式
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decodeFormat(@NonNull com.bumptech.glide.load.b_2 format) {
        // This is not an override. It is a second name that calls super.A, and A is not overridden
        // in this class, so both names set the same format.
        return (GlideRequestBuilder) super.A(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> p1(@Nullable g_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.p1(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> q1(@Nullable File file) {
        return (GlideRequestBuilder) super.q1(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> r1(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The Integer may be null, and the annotations accept either a drawable or a raw resource
        // id.
        return (GlideRequestBuilder) super.r1(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> s1(@Nullable Object model) {
        return (GlideRequestBuilder) super.s1(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> t1(@Nullable String string) {
        return (GlideRequestBuilder) super.t1(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> D0() {
        return (GlideRequestBuilder) super.D0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> E0() {
        return (GlideRequestBuilder) super.E0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> G0() {
        return (GlideRequestBuilder) super.G0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> J0(int width, int height) {
        return (GlideRequestBuilder) super.J0(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> K0(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.K0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> L0(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.L0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> M0(@NonNull h_2 priority) {
        return (GlideRequestBuilder) super.M0(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> R0(@NonNull e_2<Y> option, @NonNull Y value) {
        // Y ties the value's type to the option's type parameter, so a mismatched option and value
        // do not compile.
        return (GlideRequestBuilder) super.R0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> S0(@NonNull c_2 key) {
        return (GlideRequestBuilder) super.S0(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> T0(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The 0.0 to 1.0 range is a lint annotation only. A1 below takes a float with no range
        // annotation at all.
        return (GlideRequestBuilder) super.T0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> U0(boolean flag) {
        return (GlideRequestBuilder) super.U0(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> A1(float sizeMultiplier) {
        return (GlideRequestBuilder) super.A1(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> V0(@NonNull g2.h_2<Bitmap> transformation) {
        return (GlideRequestBuilder) super.V0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> B1(
            @NonNull com.bumptech.glide.l_2<?, ? super TranscodeType> transitionOptions) {
        // The lower-bounded wildcard accepts transition options declared for TranscodeType or any
        // of its supertypes.
        return (GlideRequestBuilder) super.B1(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> b1(boolean flag) {
        return (GlideRequestBuilder) super.b1(flag);
    }
}
