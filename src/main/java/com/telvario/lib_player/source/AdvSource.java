/*
 * Holds one advertisement's data and turns it into a playable media source. Callers set values on
 * the nested Builder and call build(). The constructor copies every builder field once and adds a
 * fresh random id, so later builder changes never reach an existing ad. After that the ad stays
 * mutable through its setters, except for that id. The nested Companion maps an ad onto a
 * MediaSource for playback. The int constants give the expected values for the platform and
 * source-type fields.
 */
package com.telvario.lib_player.source;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.UUID;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdvSource {

    /**
     * Assigned once in the constructor and never taken from the builder. No setter exists, so it
     * identifies this instance for its whole life.
     */
    @NotNull
    private final String uniqueId; //生成广告时的唯一id
    private int displayTime; //持续时间
    /**
     * Copied from the builder like displayTime, but the MediaSource mapping below reads
     * displayTime, not this value.
     */
    private int totalTime;

    /**
     * Expected to be SOURCE_TYPE_VIDEO (0) or SOURCE_TYPE_IMAGE (1). The annotation is
     * source-only, so nothing checks it at runtime. A builder that never set it yields 0, which
     * reads as video.
     */
    @SourceType
    private int advSourceType; //广告资源类型（视频，图片）
    /**
     * Never null when built through the Builder, because the builder starts at AdvType.Start.
     */
    @NotNull
    private AdvType advType; //当前广告的类型，暂停，开始，结束
    @Nullable
    private String advTitle; //广告的标题
    @Nullable
    private String advDesc; //广告的描述

    @Nullable
    private String url; //链接
    @Nullable
    private String id; //视频id
    @Nullable
    private String authToken; //token
    private boolean canSkip; //是否可以跳过

    /**
     * An unset builder leaves this at 0, which matches PLATFORM_SELF. The other constants (3, 5,
     * 6) are not contiguous, so code must not treat this as a range.
     */
    @Platform
    private int platform; //广告平台
    /**
     * Stored as given, null included, but getSkipType() turns null into an empty string for
     * callers.
     */
    @Nullable
    private String skipType;
    @Nullable
    private String skipTarget;

    /**
     * Reads each value through the builder's getters at this moment. Building twice from one
     * builder gives two ads with equal fields but different unique ids.
     */
    public AdvSource(@NotNull Builder builder){
        // A random UUID string, so even identical ads can be told apart, for example when tracking
        // which one was shown.
        uniqueId = UUID.randomUUID().toString();
        displayTime = builder.getDisplayTime();
        totalTime = builder.getTotalTime();
        advSourceType = builder.getSourceType();
        advType = builder.getAdvType();
        advTitle = builder.getAdvTitle();
        advDesc = builder.getAdvDesc();
        url = builder.getUrl();
        id = builder.getId();
        authToken = builder.getAuthToken();
        canSkip = builder.getCanSkip();
        platform = builder.getPlatform();
        skipType = builder.getSkipType();
        skipTarget = builder.getSkipTarget();

    }

    @Nullable
    public final String getAdvDesc() {
        return advDesc;
    }

    public final void setAdvDesc(@Nullable String advDesc) {
        this.advDesc = advDesc;
    }

    @Nullable
    public final String getAdvTitle() {
        return advTitle;
    }

    public final void setAdvTitle(@Nullable String advTitle) {
        this.advTitle = advTitle;
    }

    @NotNull
    public final AdvType getAdvType() {
        return advType;
    }

    public final void setAdvType(@NotNull AdvType advType) {
        this.advType = advType;
    }

    @Nullable
    public final String getAuthToken() {
        return authToken;
    }

    public final void setAuthToken(@Nullable String authToken) {
        this.authToken = authToken;
    }

    public final boolean getCanSkip() {
        return canSkip;
    }

    public final void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    public final int getDisplayTime() {
        return displayTime;
    }

    public final void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final int getPlatform() {
        return platform;
    }

    public final void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Substitutes "" for a null target, so callers can use isEmpty() without a null check. A
     * stored null and a stored "" therefore look the same from outside.
     */
    @NotNull
    public final String getSkipTarget() {
        String result = skipTarget;
        if (result == null) {
            result = "";
        }

        return result;
    }

    public final void setSkipTarget(@Nullable String skipTarget) {
        this.skipTarget = skipTarget;
    }

    /**
     * Same null-to-empty rule as getSkipTarget(). With skipType never set, this returns "" rather
     * than null.
     */
    @NotNull
    public final String getSkipType() {
        String result = skipType;
        if (result == null) {
            result = "";
        }

        return result;
    }

    public final void setSkipType(@Nullable String skipType) {
        this.skipType = skipType;
    }

    public final int getSourceType() {
        return advSourceType;
    }

    /**
     * Takes a plain int with no SourceType annotation, so any value is stored as given.
     */
    public final void setSourceType(int sourceType) {
        advSourceType = sourceType;
    }

    public final int getTotalTime() {
        return totalTime;
    }

    public final void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @NotNull
    public final String getUniqueId() {
        return uniqueId;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setUrl(@Nullable String tmpUrl) {
        this.url = tmpUrl;
    }

    /**
     * Tells which moment the ad belongs to. Start is the builder's default.
     */
    public enum AdvType {
        Start, Pause, End
    }

    /**
     * Fluent builder: every setter returns this, so calls chain, for example new
     * Builder().setDisplayTime(5).setCanSkip(true).build(). Unset fields keep Java defaults: 0 for
     * ints, false for canSkip, null for strings.
     */
    public static final class Builder {
        private int displayTime;
        private int totalTime;
        @SourceType
        private int sourceType;
        /**
         * Defaulting here is what keeps AdvSource.advType non-null for ads that never call
         * setAdvType.
         */
        @NotNull
        private AdvType advType = AdvType.Start;
        @Nullable
        private String advTitle;
        @Nullable
        private String advDesc;

        @Nullable
        private String url;
        @Nullable
        private String id;
        @Nullable
        private String authToken;
        private boolean canSkip;

        @Platform
        private int platform;
        @Nullable
        private String skipType;
        @Nullable
        private String skipTarget;

        /**
         * Can be called more than once. Each call makes an independent AdvSource with its own
         * unique id, and the builder stays reusable.
         */
        @NotNull
        public final AdvSource build() {
            return new AdvSource(this);
        }

        public final int getDisplayTime() {
            return displayTime;
        }

        public final int getTotalTime() {
            return totalTime;
        }

        @SourceType
        public final int getSourceType() {
            return sourceType;
        }

        @NotNull
        public final AdvType getAdvType() {
            return advType;
        }
        @Nullable
        public final String getAdvTitle() {
            return advTitle;
        }

        @Nullable
        public final String getAdvDesc() {
            return advDesc;
        }

        @Nullable
        public final String getUrl() {
            return url;
        }

        @Nullable
        public final String getId() {
            return id;
        }


        @Nullable
        public final String getAuthToken() {
            return authToken;
        }

        public final boolean getCanSkip() {
            return canSkip;
        }

        @Platform
        public final int getPlatform() {
            return platform;
        }

        @Nullable
        public final String getSkipType() {
            return skipType;
        }

        @Nullable
        public final String getSkipTarget() {
            return skipTarget;
        }

        @NotNull
        public final Builder setDisplayTime(int displayTime) {
            this.displayTime = displayTime;
            return this;
        }

        @NotNull
        public final Builder setTotalTime(int totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        @NotNull
        public final Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        @NotNull
        public final Builder setAdvType(@NotNull AdvType advType) {
            this.advType = advType;
            return this;
        }

        @NotNull
        public final Builder setAdvTitle(@Nullable String advTitle) {
            this.advTitle = advTitle;
            return this;
        }

        @NotNull
        public final Builder setAdvDesc(@Nullable String advDesc) {
            this.advDesc = advDesc;
            return this;
        }

        @NotNull
        public final Builder setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        @NotNull
        public final Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        @NotNull
        public final Builder setAuthToken(@Nullable String authToken) {
            this.authToken = authToken;
            return this;
        }

        @NotNull
        public final Builder setCanSkip(boolean canSkip) {
            this.canSkip = canSkip;
            return this;
        }

        @NotNull
        public final Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        @NotNull
        public final Builder setSkipType(@Nullable String skipType) {
            this.skipType = skipType;
            return this;
        }

        @NotNull
        public final Builder setSkipTarget(@Nullable String skipTarget) {
            this.skipTarget = skipTarget;
            return this;
        }
    }

    /**
     * Source retention only, so it documents which ints are expected (the SOURCE_TYPE_* constants)
     * but leaves nothing at runtime to enforce them.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_USE})
    @MustBeDocumented
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE})
    public @interface SourceType {
    }

    /**
     * Marks ints expected to be one of the PLATFORM_* constants. Like SourceType, it is gone after
     * compilation.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_USE})
    @MustBeDocumented
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE})
    public @interface Platform {
    }
    public static final int PLATFORM_BAIDU = 5;
    public static final int PLATFORM_GROMORE = 6;
    public static final int PLATFORM_PANGLE = 3;
    public static final int PLATFORM_SELF = 0;

    /**
     * Source-type codes. SOURCE_TYPE_VIDEO is 0, so video is the default when nothing is set.
     */
    public static final int SOURCE_TYPE_IMAGE = 1;
    public static final int SOURCE_TYPE_VIDEO = 0;

    /**
     * Static holder for mapAdvSource2MediaSource. Its private constructor means this is the only
     * instance.
     */
    @NotNull
    public static final AdvSource.Companion Companion = new AdvSource.Companion();

    public static final class Companion {
        /**
         * Builds a MediaSource from four ad fields: displayTime becomes the duration, advDesc (not
         * advTitle) the title, id the video id, and authToken is passed through. It then finishes
         * with buildVidSource(). For example, an ad with displayTime 5 and description "promo"
         * gives a source with duration 5 and title "promo". Other fields such as url, canSkip and
         * totalTime are not carried over.
         */
        @NotNull
        public final MediaSource mapAdvSource2MediaSource(@NotNull AdvSource advSource) {
            // Reads the ad's private fields directly, which a nested class may do, so nulls pass
            // through unchanged rather than through the null-to-empty getters.
            return (new MediaSource.Builder()).setDuration(advSource.displayTime).setTitle(advSource.advDesc)
                    .setVideoId(advSource.id).setAuthToken(advSource.authToken).buildVidSource();
        }

        private Companion() {
        }
    }
}
