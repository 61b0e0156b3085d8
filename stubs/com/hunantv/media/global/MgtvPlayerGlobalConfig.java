package com.hunantv.media.global;

/**
 * Stand-in for the media engine SDK (not rebuilt): its global settings. The SDK's package licence
 * (encrypted package data and token A) is issued by the SDK's maker and is not part of this app:
 * neither is ever set, so the controller's licence check always refuses. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class MgtvPlayerGlobalConfig {
    public static String getEncryptData() {
        return null;
    }

    public static String getTokenA() {
        return null;
    }

    /** The licensed package, as the decrypted licence data names it. */
    public static class PkgData {
        public String pkg;
    }
}
