package com.telvario.magic;

import a3.h_2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import transform.options.c_2;
import transform.options.e_2;

import j2.j_2;

import r2.l_2;

/**
 * Every override only casts what super returns, so chained calls keep the GlideRequestOptions type
 * instead of the base type.
 */
public final class GlideRequestOptions extends h_2 {
  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions K0(@DrawableRes int resourceId) {
    // The cast throws ClassCastException if super returns an object that is not a
    // GlideRequestOptions. The same holds for every override below.
    return (GlideRequestOptions) super.K0(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions L0(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.L0(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions M0(@NonNull com.bumptech.glide.h_2 priority) {
    return (GlideRequestOptions) super.M0(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions R0(@NonNull e_2<Y> option, @NonNull Y value) {
    return (GlideRequestOptions) super.R0(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions S0(@NonNull c_2 key) {
    return (GlideRequestOptions) super.S0(key);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions T0(@FloatRange(
      from = 0.0,
      to = 1.0
  ) float sizeMultiplier) {
    // The 0.0 to 1.0 range is a lint annotation only. Nothing here checks sizeMultiplier at run
    // time.
    return (GlideRequestOptions) super.T0(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions U0(boolean flag) {
    return (GlideRequestOptions) super.U0(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions V0(@NonNull g2.h_2<Bitmap> transformation) {
    return (GlideRequestOptions) super.V0(transformation);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final GlideRequestOptions Z0(@NonNull g2.h_2... transformations) {
    return (GlideRequestOptions) super.Z0(transformations);
  }

  /**
   * This is deprecated, and Z0 takes the same parameter type.
   */
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final GlideRequestOptions a1(@NonNull g2.h_2... transformations) {
    return (GlideRequestOptions) super.a1(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions b1(boolean flag) {
    return (GlideRequestOptions) super.b1(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions a(@NonNull a3.a_2<?> options) {
    return (GlideRequestOptions) super.a(options);
  }

  @NonNull
  @Override
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions d() {
    return (GlideRequestOptions) super.d();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions i() {
    return (GlideRequestOptions) super.i();
  }

  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions k(@NonNull Class<?> resourceClass) {
    return (GlideRequestOptions) super.k(resourceClass);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions o() {
    return (GlideRequestOptions) super.o();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions q(@NonNull j_2 strategy) {
    return (GlideRequestOptions) super.q(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions t() {
    return (GlideRequestOptions) super.t();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions x(@NonNull l_2 strategy) {
    return (GlideRequestOptions) super.x(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions y(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.y(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions z() {
    return (GlideRequestOptions) super.z();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions A(@NonNull com.bumptech.glide.load.b_2 format) {
    return (GlideRequestOptions) super.A(format);
  }

  @NonNull
  @Override
  public GlideRequestOptions C0() {
    return (GlideRequestOptions) super.C0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions D0() {
    return (GlideRequestOptions) super.D0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions E0() {
    return (GlideRequestOptions) super.E0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions F0() {
    return (GlideRequestOptions) super.F0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions G0() {
    return (GlideRequestOptions) super.G0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions J0(int width, int height) {
    return (GlideRequestOptions) super.J0(width, height);
  }
}
