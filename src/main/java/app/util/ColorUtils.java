/*
 * Mixes two hex colour strings channel by channel and turns hex text into Android colour ints.
 * blendColors reads the first six characters of each string as red, green and blue pairs. It moves
 * each channel of color1 toward color2 by ratio and builds an opaque colour. When either string is
 * empty or shorter than six characters, it returns color2, or black when color2 is also unusable.
 */
package app.util;

import android.graphics.Color;
import android.text.TextUtils;

import java.math.BigInteger;

public class ColorUtils {
    /**
     * blendColors
     *
     * @param color1
     * @param color2
     * @param ratio
     * @return
     */
    public static int blendColors(String color1, String color2, float ratio) {
        // Pairs are read from index 0, so both strings must be bare hex; a leading '#' would reach
        // BigInteger and throw NumberFormatException.
        if (TextUtils.isEmpty(color1) || color1.length() < 6 || TextUtils.isEmpty(color2) || color2.length() < 6) {
            if (TextUtils.isEmpty(color2) || color2.length() < 6)
                return Color.parseColor("#000000");
            return parseColor(color2);
        }
        int[] ret = new int[3];
        for (int i = 0; i < 3; i++) {
            int c1, c2;
            c1 = hexToInt(color1.substring(i * 2, i * 2 + 2));
            c2 = hexToInt(color2.substring(i * 2, i * 2 + 2));
            // Example: c1 = 0x10 (16), c2 = 0x30 (48), ratio 0.5 gives 16 + (int)(32 * 0.5) = 32.
            // Ratio 0 keeps color1 and ratio 1 reaches color2.
            if (c1 == c2)
                ret[i] = c1;
            else if (c1 < c2)
                ret[i] = c1 + (int) ((c2 - c1) * ratio);
            else if (c1 > c2)
                ret[i] = c1 - (int) ((c1 - c2) * ratio);
        }
        return Color.rgb(ret[0], ret[1], ret[2]);
    }

    public static int hexToInt(String hex) {
        return new BigInteger(hex, 16).intValue();
    }

    public static int parseColor(String colorString) {
        return Color.parseColor(ensureHashPrefix(colorString));
    }

    /**
     * An empty string makes charAt(0) throw StringIndexOutOfBoundsException.
     */
    public static String ensureHashPrefix(String hexColor) {
        if (hexColor.charAt(0) == '#') {
            return hexColor;
        } else {
            return "#" + hexColor;
        }
    }
}
