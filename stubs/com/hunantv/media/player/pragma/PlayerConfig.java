package com.hunantv.media.player.pragma;

import android.content.Context;

/**
 * Stand-in for the media engine SDK (not rebuilt): its player settings. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class PlayerConfig {
    public static boolean mMTK_Chip_use_systemplayer = false;
    public static int use_report_level = 0;
    public static int use_log_level = 0;
    public static String Crash_Path = null;
    private String proxyType;

    /** The user agent of the player's HTTP requests: kind 1 software decoding, 2 MediaCodec. */
    public String getUserAgent(Context context, int kind) {
        return "ImgoMediaPlayer/" + kind + " (" + context.getPackageName() + ")";
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }
}
