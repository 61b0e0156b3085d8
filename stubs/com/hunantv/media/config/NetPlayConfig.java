package com.hunantv.media.config;

/**
 * Stand-in for the media engine SDK (not rebuilt): the play settings that the SDK's config service
 * hands out. No service answers here, so every switch is off. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class NetPlayConfig {
    public static int getConfigAIQEDef() {
        return 0;
    }

    public static boolean getConfigWanosV2Enable() {
        return false;
    }

    public static int getConfigWanosVersion() {
        return 0;
    }

    public static int getPlayCheckVsrVulkan() {
        return 0;
    }

    public static boolean isAACExAudioEnable() {
        return false;
    }

    public static boolean isCtxModifyErrEnable() {
        return false;
    }

    public static boolean isEnableSWOpengl() {
        return false;
    }

    public static boolean isSpatializerEnable() {
        return false;
    }

    public static boolean isWanosAudioInnerEnable() {
        return false;
    }
}
