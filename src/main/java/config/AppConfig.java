package config;

/**
 * Switches the server sets for the whole app. commentEnabled is the "comment_display_switch" common
 * config that MainActivity reads at start; the goods and video pages show their comments only
 * while it is on.
 */
public final class AppConfig {

    public static boolean commentEnabled;

    /** Whether the profile screen lets the nickname, signature and avatar be changed; no server answer sets it. */
    public static boolean profileEditable;

    private AppConfig() {
    }
}
