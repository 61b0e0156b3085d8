package com.hunantv.media.utils;

/**
 * Stand-in for the media engine SDK (not rebuilt): number parsing with a fallback. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class NumericUtil {
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static long parseLong(String value, long fallback) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
