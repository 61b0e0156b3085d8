/*
 * Enumerates video categories; a companion holder maps integer codes to them.
 */
package com.telvario.lib_player.source;

import org.jetbrains.annotations.NotNull;

/**
 * 视频类型。
 */
public enum VideoType {
    FREE,
    ORIGINAL,
    EXCLUSIVE,
    PREMIERE,
    VIP,
    PAID;
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * 类型为 1 时是 VIP，其余为免费。
         */
        @NotNull
        public final VideoType getVideoTypeDataWithIntType(int type_video, int type_pay) {
            // A type_video of 1 gives VIP and any other value gives FREE, so ORIGINAL, EXCLUSIVE,
            // PREMIERE and PAID never come from this mapping.
            return type_video == 1 ? VideoType.VIP : VideoType.FREE;
        }
    }
}
