package com.hunantv.media.drm2.mask;

import android.app.Application;

import com.hunantv.media.drm.IDrmManager;
import com.hunantv.media.drm.IDrmSession;

/**
 * Stand-in for the media engine SDK (not rebuilt): the mask DRM manager. Its native DRM library is
 * absent, so init always fails (-1) and the manager never becomes ready. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class MaskDrmManager {
    private static final MaskDrmManager INSTANCE = new MaskDrmManager();

    public static MaskDrmManager getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return false;
    }

    public int init(Application application, Object config) {
        return -1;
    }

    public IDrmSession genDrmSession(IDrmManager.SessionConfig config) {
        return new MaskDrmSession(config);
    }
}
