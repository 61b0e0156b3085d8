package com.telvario.magic.shortvideo.utils;

import com.aliyun.struct.common.VideoQuality;

/** Settings of the short-video pages given by name from the page script. */
public final class ShortVideoUtils {

    private ShortVideoUtils() {
    }

    /** The quality of that name; an unknown or missing name gives the default, SSD. */
    public static VideoQuality getVideoQuality(String name) {
        for (VideoQuality quality : VideoQuality.values()) {
            if (quality.name().equals(name)) {
                return quality;
            }
        }
        return VideoQuality.SSD;
    }
}
