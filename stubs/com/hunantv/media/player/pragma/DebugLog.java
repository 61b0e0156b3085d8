package com.hunantv.media.player.pragma;

import android.util.Log;

/**
 * Stand-in for the media engine SDK (not rebuilt): its log, written to logcat. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class DebugLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void dfmt(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void ifmt(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void efmt(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
