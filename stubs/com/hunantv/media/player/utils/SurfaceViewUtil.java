package com.hunantv.media.player.utils;

import android.graphics.Bitmap;
import android.view.SurfaceView;

/**
 * Stand-in for the media engine SDK (not rebuilt): snapshots of a SurfaceView, which need the
 * SDK's native copy and are not supported here. Only what player.core.ImgoMediaPlayerController
 * calls.
 */
public class SurfaceViewUtil {
    public static boolean isSnapshotSupport() {
        return false;
    }

    public static Bitmap getSnapshot(SurfaceView view, int width, int height) {
        return null;
    }
}
