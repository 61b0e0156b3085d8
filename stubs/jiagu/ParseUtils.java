// Stand-in for the app packer's shell class jiagu.ParseUtils (not served): number parsing that
// gives 0 (or the given default) for text that is no number.
package jiagu;

public final class ParseUtils {

    private ParseUtils() {
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
