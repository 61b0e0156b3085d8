package config;

/**
 * App-wide display switches: the goods comments and the editable profile are shown.
 */
public class AppConfig {
    public static boolean showComment = true;
    public static boolean profileEditable = true;
}
