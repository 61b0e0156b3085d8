package config;

/**
 * The server's comment display switch (common config "comment_display_switch"), read at start by
 * MainActivity.
 */
public final class CommentConfig {

    public static boolean commentDisplayEnabled;

    private CommentConfig() {
    }
}
