package com.hunantv.media.drm;

import player.core.ImgoMediaPlayerController;

/**
 * Stand-in for the media engine SDK (not rebuilt): a DRM licence session. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public interface IDrmSession {
    void bind(ImgoMediaPlayerController controller);

    void close();

    IDrmManager.SessionConfig getSessionConfig();

    boolean isInnerSession();

    void setIsInnerSession(boolean inner);

    int getErrorWhat();

    void addOnProvisionSuccessListener(OnProvisionSuccessListener listener);

    void addOnProvisionErrorListener(OnProvisionErrorListener listener);

    interface OnProvisionSuccessListener {
        void onSuccess(IDrmSession session);
    }

    interface OnProvisionErrorListener {
        void onError(IDrmSession session, int errorCode, String errorInfo);
    }
}
