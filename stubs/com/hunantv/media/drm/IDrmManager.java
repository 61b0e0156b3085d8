package com.hunantv.media.drm;

import java.util.List;

/**
 * Stand-in for the media engine SDK (not rebuilt): a DRM manager and the settings of a session it
 * makes. Only what player.core.ImgoMediaPlayerController calls.
 */
public interface IDrmManager {
    class SessionConfig {
        public final String drmType;
        public final List<MgtvDrmParams.DrmInfo> drmInfos;

        public SessionConfig(String token, String url, String drmType, List<MgtvDrmParams.DrmInfo> drmInfos) {
            this.drmType = drmType;
            this.drmInfos = drmInfos;
        }
    }
}
