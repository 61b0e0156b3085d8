/*
 * Converts a cached video row into a player MediaSource. It copies the row's ids, cover, title and
 * token into a builder and finishes with buildVidSource.
 */
package app.cache2;

import com.telvario.lib_player.source.MediaSource;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 数据实体映射转换层
 */
public final class VideoSourceMapper {

    /**
     * Shared instance through which callers reach toMediaSource without creating a mapper.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final MediaSource toMediaSource(@NotNull VideoCacheEntity videoCacheEntity) {
            Intrinsics.checkNotNullParameter(videoCacheEntity, "videoCacheEntity");
            MediaSource.Builder builder = new MediaSource.Builder()
                    .setVideoId(videoCacheEntity.getVideoId())
                    .setId(videoCacheEntity.getId())
                    .setCover(videoCacheEntity.getCover())
                    .setTitle(videoCacheEntity.getTitle())
                    .setAuthToken(videoCacheEntity.getToken());
            // 未设置媒体类型时默认为 1
            Integer mediaType = videoCacheEntity.getMediaType();
            return builder
                    .setMediaType(mediaType != null ? mediaType.intValue() : 1)
                    .buildVidSource();
        }

        /**
         * Extra constructor that only delegates to the no-argument one; the marker argument is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
