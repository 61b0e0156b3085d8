package config;

/**
 * Build settings that the build tool writes for each build type; these are the release values.
 */
public final class BuildConfig {

    /** Whether the programme page shows its danmaku count (a test switch, off in release builds). */
    public static final boolean DANMAKU_MOCK = false;

    private BuildConfig() {
    }
}
