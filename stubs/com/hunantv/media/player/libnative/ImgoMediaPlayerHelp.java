package com.hunantv.media.player.libnative;

/**
 * Stand-in for the media engine SDK (not rebuilt): the native log settings. The native library is
 * absent, so nothing is logged. Only what player.core.ImgoMediaPlayerController calls.
 */
public class ImgoMediaPlayerHelp {
    public static void ImgoLogValueSet(String value) {}
}
