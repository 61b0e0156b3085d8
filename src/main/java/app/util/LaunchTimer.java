package app.util;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

/**
 * Time statistics tool class
 * Use when needed, do not use when not needed
 */
public final class LaunchTimer {
    @NotNull
    public static final LaunchTimer INSTANCE = new LaunchTimer();
    public static long startTime;

    public final void start() {
        startTime = System.currentTimeMillis();
    }

    public final void stop() {
        long currentTime = System.currentTimeMillis();
        // Logs only if start ran since the last stop. A repeated stop prints nothing.
        if (startTime != 0L)
            Log.e("LaunchTimer", "============ LaunchTimer cast = " + (currentTime - startTime) + "ms");
        // startTime is static, so concurrent timings overwrite each other.
        startTime = 0L;
    }
}
