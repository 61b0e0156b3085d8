package com.hunantv.media.drm2.mask;

import com.hunantv.media.drm.IDrmManager;
import com.hunantv.media.drm.RefusedDrmSession;

/**
 * Stand-in for the media engine SDK (not rebuilt): a mask DRM session. Its licence request is
 * always refused. Only what player.core.ImgoMediaPlayerController calls.
 */
public class MaskDrmSession extends RefusedDrmSession {
    public MaskDrmSession(IDrmManager.SessionConfig config) {
        super(config);
    }

    public void realProvision(byte[] keyId) {
        refuse();
    }
}
