package com.hunantv.media.player.libnative;

/**
 * Stand-in for the media engine SDK (not rebuilt): a data source that the native player reads.
 * Only what player.core.ImgoMediaPlayerController calls.
 */
public interface IMGTVMediaDataSource {
    void setLogTag(String tag);

    void setInfoListener(IInfoListener listener);

    void release();

    interface IInfoListener {
        void onSourceInfoUpdate(Object sourceInfo);
    }
}
