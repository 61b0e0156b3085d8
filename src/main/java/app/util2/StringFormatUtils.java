/*
 * Turns numbers into display text.
 */
package app.util2;

import java.math.BigDecimal;

import app.util.BigDecimalUtils;

public class StringFormatUtils {

    public static String formatCount(int count) {
        if (count >= 10000) {
            // Counts of 10000 and above are divided by 10000 and shown with two decimals and a "
            // W" suffix; for example, 25000 becomes 2.5 formatted to two places.
            return BigDecimalUtils.formatTwoDecimals(BigDecimalUtils.divide(String.valueOf(count), "10000")) + " W";
        }
        return String.valueOf(count);
    }

    public static String formatPlainNumber(String number) {
        try {
            // "1.500" gives "1.5" and "100" stays "100"; null or non-numeric input is caught and
            // gives "".
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

}
