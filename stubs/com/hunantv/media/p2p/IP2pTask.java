package com.hunantv.media.p2p;

/**
 * Stand-in for the media engine SDK (not rebuilt): a P2P download task. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public interface IP2pTask {
    Object getImgoTask();

    int getStatus();
}
