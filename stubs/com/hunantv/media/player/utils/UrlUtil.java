package com.hunantv.media.player.utils;

/**
 * Stand-in for the media engine SDK (not rebuilt): checks on a source's address. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class UrlUtil {
    /** True when the path part of url (before any '?') ends with suffix, case aside. */
    public static boolean isSuffixUrl(String url, String suffix) {
        if (url == null || suffix == null) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase().endsWith(suffix.toLowerCase());
    }

    public static boolean isM3u8(String url) {
        return isSuffixUrl(url, ".m3u8");
    }

    public static boolean isSegment(String url) {
        return isSuffixUrl(url, ".ts");
    }

    /** A file on this device: a plain path or a file: address. */
    public static boolean isLocal(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file:"));
    }
}
