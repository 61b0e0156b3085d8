package com.hunantv.media.player.datasource.p2p;

import com.hunantv.media.player.libnative.IMGTVMediaDataSource;

import player.core.ImgoMediaPlayerController;

/**
 * Stand-in for the media engine SDK (not rebuilt): a source read straight from a P2P task. No P2P
 * engine runs, so it reads nothing. Only what player.core.ImgoMediaPlayerController calls.
 */
public class MGTVP2pDirectMediaDataSource implements IMGTVMediaDataSource {
    public MGTVP2pDirectMediaDataSource(ImgoMediaPlayerController controller, String url, int type, Object task,
            Config config) {}

    @Override
    public void setLogTag(String tag) {}

    @Override
    public void setInfoListener(IInfoListener listener) {}

    @Override
    public void release() {}

    public static class Config {
        public int connectTimeOutUs;
        public int receiveDataTimeOutUs;

        public Config setConnectTimeOutUs(int us) {
            connectTimeOutUs = us;
            return this;
        }

        public Config setReciveDataTimeOutUs(int us) {
            receiveDataTimeOutUs = us;
            return this;
        }
    }
}
