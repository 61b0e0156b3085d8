package com.hunantv.media.player.libnative;

/**
 * Stand-in for the media engine SDK (not rebuilt): the native video super-resolution library,
 * which is absent ("none"). Only what player.core.ImgoMediaPlayerController calls.
 */
public class ImgoVsrApi {
    public static boolean imgovsr_is_supported() {
        return false;
    }

    public static String imgovsr_get_version() {
        return "none";
    }
}
