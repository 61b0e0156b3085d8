package com.hunantv.media.drm.cbcs;

import com.hunantv.media.drm.IDrmManager;
import com.hunantv.media.drm.RefusedDrmSession;
import com.hunantv.media.drm.utils.MgtvDrmUtils;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the media engine SDK (not rebuilt): a CBCS DRM session. Its licence request is
 * always refused. Only what player.core.ImgoMediaPlayerController calls.
 */
public class CbcsDrmSession extends RefusedDrmSession {
    public CbcsDrmSession(IDrmManager.SessionConfig config) {
        super(config);
    }

    public void realProvision(Map<UUID, MgtvDrmUtils.PSSH> psshs) {
        refuse();
    }
}
