package com.hunantv.media.p2p;

/**
 * Stand-in for the media engine SDK (not rebuilt): the P2P manager. No P2P engine runs, so no task
 * exists and no CDN address is known. Only what player.core.ImgoMediaPlayerController calls.
 */
public class P2pMgr {
    public static boolean isTaskExist(IP2pTask task) {
        return false;
    }

    public static String getCdnIpFromSourceInfo(Object sourceInfo) {
        return null;
    }
}
