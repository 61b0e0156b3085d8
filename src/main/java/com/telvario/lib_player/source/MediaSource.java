/*
 * Holds the description of one playable media item: ids, title, url or local path, auth token,
 * media type, protocol, duration, aspect ratio, start, pause and end ad lists, a play limit, video
 * type, VIP flag, watermark, cover and a track list. Instances come only from the nested Builder,
 * whose three build methods first stamp a source type on the builder and then hand it to the
 * private constructor, which copies each value across. The builder's string getters turn unset
 * values into "", so the non-null string fields of a built source hold "" rather than null. After
 * building, most fields stay mutable through setters, while the source type and a per-instance
 * random UUID are fixed.
 */
package com.telvario.lib_player.source;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述一个媒体信息类
 */
public final class MediaSource {

    //视频ID
    @NotNull
    private String videoId;

    //视频标题
    @NotNull
    private String title;

    //媒体类型
    @Nullable
    private Integer mediaType;

    //视频URL
    @NotNull
    private String url;

    //local path
    @NotNull
    private String path;

    //宽高比
    private float displayAspectRatio;

    /**
     * Kept apart from videoId; Companion.mediaEquals compares only videoId, so two sources with
     * different id values but the same videoId count as the same media.
     */
    @NotNull
    private String id;

    //token
    @NotNull
    private String authToken;

    //标识元
    @NotNull
    private final String uniqueId = UUID.randomUUID().toString();

    //播放url类型
    @Nullable
    private Integer sourceType;

    //视频播放协议(目前支持dash、hls)
    private int mediaProtocol = MEDIA_PROTOCOL_DEFAULT;

    //视频时长
    private long duration = 0;

    /**
     * Final and created empty, so it is never null; it changes only through setTracks and is read
     * only through the filtering getters, which return new lists.
     */
    private final List<Track> tracks = new ArrayList<>();

    /**
     * Stores whatever list reference the builder or setter was given, without copying, so changes
     * the caller makes to that list show here; stays null when the builder was never given a start
     * list.
     */
    private List<AdvSource> mStartList;

    private List<AdvSource> mPauseList;

    private List<AdvSource> mEndList;

    /**
     * Defaults to 0 when the builder never had setLimitTime called.
     */
    private int limitTime; // 限制播放时长

    //视频类型
    @NotNull
    private VideoType videoType;

    //是否是付费用户
    private boolean isVipUser;

    /**
     * Holds "" when the builder had no watermark, since Builder.getWaterMark maps null to "".
     */
    @NotNull
    private String waterMark;

    @NotNull
    private String cover;

    /// Constructor
    private MediaSource(Builder builder) {
        // Read after buildLocalSource, buildUrlSource or buildVidSource has set it on the builder,
        // so it is always one of SOURCE_TYPE_LOCAL, SOURCE_TYPE_URL or SOURCE_TYPE_ID, and no
        // setter exists to change it later.
        this.sourceType = builder.getSourceType();
        this.videoId = builder.getVideoId();
        this.id = builder.getId();
        this.url = builder.getUrl();
        // Builder has no path getter, so the null check is done here; an unset path becomes "" to
        // match the non-null field.
        this.path = builder.path != null ? builder.path : "";
        this.title = builder.getTitle();
        this.cover = builder.getCover();
        this.authToken = builder.getAuthToken();
        // Unlike the string getters, this one has no default, so mediaType stays null when the
        // builder never had setMediaType called.
        this.mediaType = builder.getMediaType();
        this.displayAspectRatio = builder.getDisplayAspectRatio();
        this.mediaProtocol = builder.getMediaProtocol();
        this.duration = builder.getDuration();
        // The three ad lists are copied by reference and may each be null; builders reused for
        // several sources hand the same list objects to each of them.
        this.mStartList = builder.getStartAdvList();
        this.mPauseList = builder.getPauseAdvList();
        this.mEndList = builder.getEndAdvList();
        this.limitTime = builder.getLimitTime();
        // The builder starts at VideoType.FREE, so a source built without setVideoType gets FREE
        // rather than null.
        this.videoType = builder.getVideoType();
        this.isVipUser = builder.isVipUser();
        this.waterMark = builder.getWaterMark();
    }

    public final void setVideoId(@NotNull String id) {
        this.videoId = id;
    }

    @NotNull
    public final String getVideoId() {
        return videoId;
    }

    public final void setTitle(@NotNull String title) {
        this.title = title;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    /**
     * Takes a primitive int, so once set the boxed field can no longer return to null through this
     * setter.
     */
    public final void setMediaType(int type) {
        this.mediaType = type;
    }

    @Nullable
    public final Integer getMediaType() {
        return mediaType;
    }

    public final void setUrl(@NotNull String url) {
        this.url = url;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final void setPath(@NotNull String path) {
        this.path = path;
    }

    @NotNull
    public final String getPath() {
        return path;
    }

    public final void setDisplayAspectRatio(float displayAspectRatio) {
        this.displayAspectRatio = displayAspectRatio;
    }

    public final float getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public final void setId(@NotNull String id) {
        this.id = id;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    public final void setAuthToken(@NotNull String authToken) {
        this.authToken = authToken;
    }

    @NotNull
    public final String getAuthToken() {
        return authToken;
    }

    @NotNull
    public final String getUniqueId() {
        return uniqueId;
    }

    /**
     * Fixed at build time; there is no matching setter.
     */
    @Nullable
    public final Integer getSourceType() {
        return sourceType;
    }

    public final void setMediaProtocol(int mediaProtocol) {
        this.mediaProtocol = mediaProtocol;
    }

    public final int getMediaProtocol() {
        return mediaProtocol;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final long getDuration() {
        return duration;
    }

    public final void setVideoType(@NotNull VideoType videoType) {
        this.videoType = videoType;
    }

    @NotNull
    public final VideoType getVideoType() {
        return videoType;
    }

    public final void setVipUser(boolean vipUser) {
        isVipUser = vipUser;
    }

    public final boolean isVipUser() {
        return isVipUser;
    }

    public final void setWaterMark(@NotNull String waterMark) {
        this.waterMark = waterMark;
    }

    public final void setCover(@NotNull String cover) {
        this.cover = cover;
    }

    @NotNull
    public final String getWaterMark() {
        return waterMark;
    }

    @NotNull
    public final String getCover() {
        return cover;
    }

    public final void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public final int getLimitTime() {
        return limitTime;
    }

    public final void setStartAdvList(@NotNull List<AdvSource> startList) {
        this.mStartList = startList;
    }

    @Nullable
    public final List<AdvSource> getStartAdvList() {
        return mStartList;
    }

    public final void setPauseAdvList(@NotNull List<AdvSource> pauseList) {
        this.mPauseList = pauseList;
    }

    @Nullable
    public final List<AdvSource> getPauseAdvList() {
        return mPauseList;
    }

    public final void setEndAdvList(@NotNull List<AdvSource> endList) {
        this.mEndList = endList;
    }

    @Nullable
    public final List<AdvSource> getEndAdvList() {
        return mEndList;
    }

    public final void setTracks(@NotNull List<Track> tracks) {
        // An empty list is ignored and the current tracks are kept, so tracks cannot be cleared
        // through this method; a non-empty list replaces the contents by copying its elements, so
        // later edits to the caller's list do not reach this object.
        if (tracks.isEmpty()) return;
        this.tracks.clear();
        this.tracks.addAll(tracks);
    }

    /**
     * Builds a new list of the tracks whose type equals trackType, in stored order; the result is
     * empty, not null, when nothing matches.
     */
    @NotNull
    public final List<Track> getTracks(int trackType) {
        return tracks.stream()
                .filter(track -> track.getTrackType() == trackType)
                .collect(Collectors.toList());
    }

    /**
     * Returns null only when no tracks are stored; otherwise the first track of the requested
     * type, or, if none has that type, the first stored track of any type. For example with tracks
     * [type 0, type 1], asking for 1 gives the second track, and asking for 7 gives the first.
     */
    @Nullable
    @MediaType
    public final Track getFirstTrack(@MediaType int trackType) {
        if (tracks.isEmpty()) return null;
        Track filterTrack = tracks.stream().filter(track -> track.getTrackType() == trackType).findFirst().orElse(null);
        if (filterTrack == null) return tracks.get(0);else return filterTrack;
    }

    /**
     * 媒体比较方法
     */
    public static final class Companion {

        /**
         * 两个数据源的视频Id是否一致
         */
        public final boolean mediaEquals(@Nullable MediaSource source, @Nullable MediaSource target) {
            // A null source is treated as a null videoId, so mediaEquals(null, null) is true; a
            // source built without setVideoId holds "" and so does not equal null.
            String sourcePlayId = source != null? source.videoId:null;
            String targetPlayId = target != null?target.videoId:null;
            return Objects.equals(sourcePlayId, targetPlayId);
        }

        /**
         * Private, so the only instance is the static Companion field of MediaSource.
         */
        private Companion() {
        }
    }

    /**
     * Collects values through chained setters; a build method must be called last, and the builder
     * may be reused, since each build creates a new MediaSource from the builder's current values.
     */
    public static final class Builder {

        private float displayAspectRatio;

        private long duration = 0;

        //播放数据类型
        @Nullable
        private Integer sourceType;

        //视频播放协议(目前支持dash、hls)
        private int mediaProtocol = MEDIA_PROTOCOL_DEFAULT;

        //视频ID
        @Nullable
        private String videoId;

        @Nullable
        private String id;

        @Nullable
        private Integer mediaType;

        //媒体标题
        @Nullable
        private String title;

        //连接地址
        @Nullable
        private String url;

        //本地路径
        @Nullable
        private String path;

        //服务验证 token
        @Nullable
        private String authToken;

        /**
         * Defaults to 0 and is copied unchanged into the built source.
         */
        private int limitTime; // 限制播放时长

        //开始、暂停、结束时的广告列表
        @Nullable
        private List<AdvSource> mStartList;
        @Nullable
        private List<AdvSource> mPauseList;
        @Nullable
        private List<AdvSource> mEndList;

        //视频类型
        @NotNull
        private VideoType videoType = VideoType.FREE;

        //是否是付费用户
        private boolean isVipUser;

        //封面
        @Nullable
        private String cover;

        //视频添加水印内容
        @Nullable
        private String waterMark;

        public final Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public final Builder setVideoId(@Nullable String id) {
            this.videoId = id;
            return this;
        }

        public final Builder setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        public final Builder setPath(@Nullable String path) {
            this.path = path;
            return this;
        }

        @NotNull
        public final String getUrl() {
            // The constructor calls this getter, so an unset url reaches the built source as ""
            // rather than null.
            String it = this.url;
            return it != null? it:"";
        }

        @NotNull
        public final String getVideoId() {
            String it = this.videoId;
            return it != null? it:"";
        }

        public final Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        @NotNull
        public final String getId() {
            String it = this.id;
            return it != null? it:"";
        }

        /**
         * Stored boxed; getMediaType returns null until this is called.
         */
        public final Builder setMediaType(int type) {
            this.mediaType = type;
            return this;
        }

        @Nullable
        public final Integer getMediaType() {
            return mediaType;
        }

        @NotNull
        public final String getTitle() {
            String it = this.title;
            return it != null? it:"";
        }

        public final Builder setAuthToken(@Nullable String authToken) {
            this.authToken = authToken;
            return this;
        }

        @NotNull
        public final String getAuthToken() {
            String it = this.authToken;
            return it != null? it:"";
        }

        public final Builder setDisplayAspectRatio(float ratio) {
            this.displayAspectRatio = ratio;
            return this;
        }

        /**
         * Null until a build method runs; afterwards it keeps the type of the most recent build,
         * which the next build overwrites.
         */
        @Nullable
        public final Integer getSourceType() {
            return sourceType;
        }

        public final float getDisplayAspectRatio() {
            return displayAspectRatio;
        }

        public final Builder setMediaProtocol(int mediaProtocol) {
            this.mediaProtocol = mediaProtocol;
            return this;
        }

        public final int getMediaProtocol() {
            return mediaProtocol;
        }

        public final Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public final long getDuration() {
            return duration;
        }

        public final Builder setWaterMark(@Nullable String waterMark) {
            this.waterMark = waterMark;
            return this;
        }

        @NotNull
        public final String getWaterMark() {
            String it = this.waterMark;
            return it != null? it:"";
        }

        public final Builder setVipUser(boolean isVipUser) {
            this.isVipUser = isVipUser;
            return this;
        }

        public final boolean isVipUser() {
            return this.isVipUser;
        }

        public final Builder setCover(@Nullable String cover) {
            this.cover = cover;
            return this;
        }

        /**
         * Same null-to-"" mapping as the other string getters, feeding the non-null cover field of
         * the built source.
         */
        @NotNull
        public final String getCover() {
            String cover = this.cover;
            if (cover != null) return cover;
            return "";
        }

        public final Builder setLimitTime(int limitTime) {
            this.limitTime = limitTime;
            return this;
        }

        public final int getLimitTime() {
            return this.limitTime;
        }

        public final Builder setStartAdvList(@NotNull List<AdvSource> startAdvList) {
            this.mStartList = startAdvList;
            return this;
        }

        @Nullable
        public final List<AdvSource> getStartAdvList() {
            return mStartList;
        }

        public final Builder setPauseAdvList(@NotNull List<AdvSource> puaseAdvList) {
            this.mPauseList = puaseAdvList;
            return this;
        }

        @Nullable
        public final List<AdvSource> getPauseAdvList() {
            return mPauseList;
        }

        public final Builder setEndAdvList(@NotNull List<AdvSource> endAdvList) {
            this.mEndList = endAdvList;
            return this;
        }

        @Nullable
        public final List<AdvSource> getEndAdvList() {
            return mEndList;
        }

        public final Builder setVideoType(@NotNull VideoType videoType) {
            this.videoType = videoType;
            return this;
        }

        @NotNull
        public final VideoType getVideoType() {
            return this.videoType;
        }

        /**
         * 本地数据源
         */
        public final MediaSource buildLocalSource() {
            // The type is set on the builder itself because the constructor reads it back through
            // getSourceType; the three build methods differ only in this value.
            this.sourceType = SOURCE_TYPE_LOCAL;
            return new MediaSource(this);
        }

        /**
         * 直链数据源
         */
        public final MediaSource buildUrlSource() {
            this.sourceType = SOURCE_TYPE_URL;
            return new MediaSource(this);
        }

        /**
         * 点播ID数据源
         */
        public final MediaSource buildVidSource() {
            this.sourceType = SOURCE_TYPE_ID;
            return new MediaSource(this);
        }
    }

    /**
     * Has no members, so it marks protocol values for readers without restricting which ints are
     * accepted, and it is kept only in source.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_USE})
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.TYPE})
    @MustBeDocumented
    public @interface MediaProtocol {
    }

    /**
     * Marker with no members, used on getFirstTrack for the track type argument; the compiler does
     * not check which ints are passed.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_USE})
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.TYPE})
    @MustBeDocumented
    public @interface MediaType {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_USE})
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.TYPE})
    @MustBeDocumented
    public @interface SourceType {
    }

    /**
     * The single Companion instance, giving access to mediaEquals.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * MEDIA_TYPE_AUDIO and MEDIA_TYPE_VIDEO are the values setMediaType is expected to receive;
     * nothing in this class checks them.
     */
    public static final int MEDIA_TYPE_AUDIO = 0;

    public static final int MEDIA_TYPE_VIDEO = 1;

    //播放url类型
    public static final int SOURCE_TYPE_URL = 0;

    /**
     * The three source type values are assigned by the build methods: 0 by buildUrlSource, 1 by
     * buildVidSource, 2 by buildLocalSource.
     */
    public static final int SOURCE_TYPE_ID = 1;

    public static final int SOURCE_TYPE_LOCAL = 2;

    //视频播放协议(目前支持dash、hls)
    public static final int MEDIA_PROTOCOL_DASH = 1;

    public static final int MEDIA_PROTOCOL_HLS = 2;

    /**
     * Starting protocol for both MediaSource and Builder; a source keeps 0 unless setMediaProtocol
     * is called on the builder or the source.
     */
    public static final int MEDIA_PROTOCOL_DEFAULT = 0;

}
