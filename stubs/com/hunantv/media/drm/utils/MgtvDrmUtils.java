package com.hunantv.media.drm.utils;

/**
 * Stand-in for the media engine SDK (not rebuilt): a DRM init-data (PSSH) box. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class MgtvDrmUtils {
    public static class PSSH {
    }
}
