package com.hunantv.media.player.helper;

import android.os.Build;

/**
 * Stand-in for the media engine SDK (not rebuilt): device build checks. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class BuildHelper {
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isApi14_IceCreamSandwichOrLater() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isApi16_JellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isApiLess18_JellyBeanMR2() {
        return Build.VERSION.SDK_INT < 18;
    }

    public static boolean supportX86() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("x86")) {
                return true;
            }
        }
        return false;
    }
}
