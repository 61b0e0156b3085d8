/*
 * Static string helpers: a polynomial hash, plus empty and blank checks.
 */
package strings;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Computes hash = hash * 31 + c over each char and wraps on int overflow. For "ab": 0 * 31 +
     * 97 gives 97, then 97 * 31 + 98 gives 3105. The source must not be null.
     */
    public static int hashCode(String source) {
        int hash = 0;
        if (source.length() > 0) {
            char[] chars = source.toCharArray();
            for (char c : chars) {
                hash = (hash * 31) + c;
            }
        }
        return hash;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    static {
        Pattern.compile("([\t\r\n])+");
    }
}
