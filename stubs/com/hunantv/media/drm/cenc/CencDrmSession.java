package com.hunantv.media.drm.cenc;

import com.hunantv.media.drm.IDrmManager;
import com.hunantv.media.drm.RefusedDrmSession;
import com.hunantv.media.drm.utils.MgtvDrmUtils;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the media engine SDK (not rebuilt): a CENC DRM session. Its licence request is
 * always refused. Only what player.core.ImgoMediaPlayerController calls.
 */
public class CencDrmSession extends RefusedDrmSession {
    public CencDrmSession(IDrmManager.SessionConfig config) {
        super(config);
    }

    public void realProvision(Map<UUID, MgtvDrmUtils.PSSH> psshs) {
        refuse();
    }
}
