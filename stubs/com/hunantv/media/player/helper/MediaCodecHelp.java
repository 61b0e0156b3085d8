package com.hunantv.media.player.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media engine SDK (not rebuilt): its decoder lists (empty here). Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class MediaCodecHelp {
    public static final List<String> sFlushCodecBlackList = new ArrayList<>();

    public static boolean isMTKMediaCodec() {
        return false;
    }
}
