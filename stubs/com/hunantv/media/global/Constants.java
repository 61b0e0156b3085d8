package com.hunantv.media.global;

/**
 * Stand-in for the media engine SDK (not rebuilt): its build constants (this is no TV build). Only
 * what player.core.ImgoMediaPlayerController calls.
 */
public class Constants {
    public static final boolean FOR_OTT = false;
}
