package com.hunantv.media.player.smooth;

import com.hunantv.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;

/**
 * Stand-in for the media engine SDK (not rebuilt): the source that a smooth (seamless) switch goes
 * to. Only what player.core.ImgoMediaPlayerController calls.
 */
public class SmoothMediaSource {
    public String url;
    public String proxyUrl;
    /** 0 the url, 1 the proxy url, 2 a P2P direct source. */
    public int readType;
    private int key;
    private int switchMod;
    private int level;
    private int arg;
    private String tsFlowTag;
    private MGTVP2pDirectMediaDataSource p2pDirectSource;

    public String getUrl() {
        return url;
    }

    public int getReadType() {
        return readType;
    }

    public int getKey() {
        return key;
    }

    public int getSwitchMod() {
        return switchMod;
    }

    public int getLevel() {
        return level;
    }

    public int getArg() {
        return arg;
    }

    public String getTsFlowTag() {
        return tsFlowTag;
    }

    public MGTVP2pDirectMediaDataSource getP2pDirectSource() {
        return p2pDirectSource;
    }

    public void setP2pDirectSource(MGTVP2pDirectMediaDataSource source) {
        p2pDirectSource = source;
    }
}
