package com.hunantv.media.player.loader;

/**
 * Stand-in for the media engine SDK (not rebuilt): the loader of its native libraries, which are
 * not in this app: none is loaded. Only what player.core.ImgoMediaPlayerController calls.
 */
public class ImgoLibLoader {
    private static final ImgoLibLoader INSTANCE = new ImgoLibLoader();

    public static ImgoLibLoader getInstance() {
        return INSTANCE;
    }

    public boolean isAllPlayerLibLoaded() {
        return false;
    }

    public boolean isMgtvDrmLibLoaded() {
        return false;
    }
}
