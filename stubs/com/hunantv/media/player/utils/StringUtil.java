package com.hunantv.media.player.utils;

/**
 * Stand-in for the media engine SDK (not rebuilt): string checks. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class StringUtil {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
