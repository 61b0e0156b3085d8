package helper;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the media engine SDK (not rebuilt): device checks. The vendor playback features
 * need the vendor's system library, which is not here. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class DeviceHelper {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isOppoDevice() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean supportsOppoAsyncSeek(Context context) {
        return false;
    }

    public static boolean supportsOppoAodDisable(Context context) {
        return false;
    }
}
