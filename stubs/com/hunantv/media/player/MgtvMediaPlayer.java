package com.hunantv.media.player;

/**
 * Stand-in for the media engine SDK (not rebuilt): the SDK's public player, which hands itself to
 * the controller. Nothing here makes one. Only what player.core.ImgoMediaPlayerController calls.
 */
public class MgtvMediaPlayer {
    private String lastIp;

    public DataSourceInfo getDataSourceInfo() {
        return null;
    }

    public MgtvPlayerListener.OnFrameListener getInnerFrameListener() {
        return null;
    }

    public MgtvPlayerListener.OnAVPlayListener getOnAVPlayListener() {
        return null;
    }

    public int getVideoFrameClockNotifyType() {
        return 0;
    }

    public int getVideoFrameClockNotifyMs() {
        return 0;
    }

    public long getmVideoFrameClockNotifyTimeStart() {
        return 0L;
    }

    public long getmVideoFrameClockNotifyTimeEnd() {
        return 0L;
    }

    public boolean isSystemPlayer() {
        return false;
    }

    public void setLastIP(String ip) {
        lastIp = ip;
    }

    /** What the source says of itself. */
    public static class DataSourceInfo {
        public String getAudioFormat() {
            return null;
        }
    }
}
