package com.hunantv.media.utils;

/**
 * Stand-in for the media engine SDK (not rebuilt): time unit conversion. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class TimeUtil {
    public static long us2ms(long us) {
        return us / 1000L;
    }
}
