package com.hunantv.media.drm;

import java.util.ArrayList;
import java.util.List;

import player.core.ImgoMediaPlayerController;

/**
 * Stand-in for the media engine SDK (not rebuilt): what its DRM sessions share. There is no licence
 * server, so provisioning always refuses: each error listener hears of it and no success listener
 * is ever called.
 */
public abstract class RefusedDrmSession implements IDrmSession {
    /** Error code of a refused licence request. */
    public static final int LICENCE_REFUSED = 400802;
    private final IDrmManager.SessionConfig config;
    private final List<OnProvisionErrorListener> errorListeners = new ArrayList<>();
    private boolean inner;

    protected RefusedDrmSession(IDrmManager.SessionConfig config) {
        this.config = config;
    }

    /** Asks for the licence: refused. */
    protected void refuse() {
        for (OnProvisionErrorListener listener : new ArrayList<>(errorListeners)) {
            listener.onError(this, LICENCE_REFUSED, "no licence server");
        }
    }

    @Override
    public void bind(ImgoMediaPlayerController controller) {}

    @Override
    public void close() {
        errorListeners.clear();
    }

    @Override
    public IDrmManager.SessionConfig getSessionConfig() {
        return config;
    }

    @Override
    public boolean isInnerSession() {
        return inner;
    }

    @Override
    public void setIsInnerSession(boolean inner) {
        this.inner = inner;
    }

    @Override
    public int getErrorWhat() {
        return LICENCE_REFUSED;
    }

    @Override
    public void addOnProvisionSuccessListener(OnProvisionSuccessListener listener) {}

    @Override
    public void addOnProvisionErrorListener(OnProvisionErrorListener listener) {
        errorListeners.add(listener);
    }
}
