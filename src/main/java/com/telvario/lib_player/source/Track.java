package com.telvario.lib_player.source;

import org.jetbrains.annotations.Nullable;

/**
 * One playable stream of a source: its type (1 video, as MediaSource's getFirstTrack asks), its
 * quality and its address.
 */
public final class Track {

    private int trackType;

    @Nullable
    private Quality quality;

    @Nullable
    private String url;

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    @Nullable
    public Quality getQuality() {
        return quality;
    }

    public void setQuality(@Nullable Quality quality) {
        this.quality = quality;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
