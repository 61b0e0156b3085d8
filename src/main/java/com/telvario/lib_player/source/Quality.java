/*
 * Pairs an integer resolution value with a display label for one playback quality. The constants
 * give seven resolution values and seven matching labels, and a no-argument Quality starts at the
 * 540 pair. Nothing ties a value to its label after construction: both fields can be set
 * independently through the two-argument constructor or the setters, with no checks.
 */
package com.telvario.lib_player.source;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * 清晰度bean
 */
public final class Quality {

    public static final int QUALITY_RES_1080 = 1080;
    public static final int QUALITY_RES_720 = 720;
    public static final int QUALITY_RES_480 = 480;
    public static final int QUALITY_RES_540 = 540;
    public static final int QUALITY_RES_360 = 360;
    public static final int QUALITY_RES_4K = 4000;
    public static final int QUALITY_RES_2K = 2000;

    public static final String QUALITY_DESC_1080 = "1080P";
    public static final String QUALITY_DESC_720 = "高清";
    public static final String QUALITY_DESC_480 = "准标清";
    public static final String QUALITY_DESC_540 = "标清";
    public static final String QUALITY_DESC_360 = "流畅";
    public static final String QUALITY_DESC_4K = "4K";
    public static final String QUALITY_DESC_2K = "2K";

    /**
     * These two defaults feed the field initializers below, so new Quality() reports 540 with the
     * QUALITY_DESC_540 label.
     */
    public static final String DEFAULT_DESC = QUALITY_DESC_540;
    public static final int DEFAULT_RSE = QUALITY_RES_540;

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Empty apart from its private constructor; the static Companion field holds its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * QualityRes and QualityDesc have no members, so they only mark parameters and types for
     * readers and are dropped after compilation; any int or string is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_USE})
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE})
    public @interface QualityRes {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_USE})
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE})
    public @interface QualityDesc {
    }

    @NotNull
    private String qualityDesc = DEFAULT_DESC;
    private int qualityRes = DEFAULT_RSE;

    public Quality() {
    }

    /**
     * Stores both values as given without checking that they belong together, so new
     * Quality(QUALITY_RES_720, QUALITY_DESC_1080) is accepted as is.
     */
    public Quality(@QualityRes int res, @QualityDesc @NotNull String desc) {
        this.qualityRes = res;
        qualityDesc = desc;
    }

    public final void setQualityDesc(@QualityDesc @NotNull String qualityDesc) {
        this.qualityDesc = qualityDesc;
    }

    @NotNull
    public final @QualityDesc String getQualityDesc() {
        return qualityDesc;
    }

    public final void setQualityRes(@QualityRes int qualityRes) {
        this.qualityRes = qualityRes;
    }

    public final @QualityRes int getQualityRes() {
        return qualityRes;
    }


}
