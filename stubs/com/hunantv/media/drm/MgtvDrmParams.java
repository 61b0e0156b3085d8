package com.hunantv.media.drm;

/**
 * Stand-in for the media engine SDK (not rebuilt): the DRM parameters of a source. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class MgtvDrmParams {
    public static class DrmInfo {
        public String drmType;
    }
}
