package com.hunantv.media.player.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the media engine SDK (not rebuilt): posts work to the main thread. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postOnUiThread(Runnable task) {
        MAIN.post(task);
    }
}
