package com.hunantv.media.player;

/**
 * Stand-in for the media engine SDK (not rebuilt): a source that the app feeds itself. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class MgtvPlayerDataSource {
    private final String path;

    public MgtvPlayerDataSource(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
