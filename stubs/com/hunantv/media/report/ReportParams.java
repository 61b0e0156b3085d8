package com.hunantv.media.report;

/**
 * Stand-in for the media engine SDK (not rebuilt): what a play report carries. Nothing here fills
 * one in. Only what player.core.ImgoMediaPlayerController calls.
 */
public class ReportParams {
    public VideoType getVideoType() {
        return null;
    }

    public String getDef() {
        return null;
    }

    public String getIstry() {
        return null;
    }

    public void setP2ps(int p2ps) {}

    public enum VideoType {
        VOD
    }
}
