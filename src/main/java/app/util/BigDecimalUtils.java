/*
 * Does decimal division with BigDecimal and formats prices as text. divide parses both strings and
 * hands them to divideScaled with ten fractional digits. divideScaled rounds half up and returns
 * the quotient as a double. formatTwoDecimals prints a Double with exactly two decimals, using
 * English symbols so the separator is a dot.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BigDecimalUtils {
    //默认除法运算精度
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param b1
     * @param b2
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divideScaled(BigDecimal b1, BigDecimal b2, int scale) {
        // A negative scale is rejected here, before any division.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Example: 1 / 3 at scale 2 gives 0.33 and 2 / 3 gives 0.67. A zero divisor makes
        // BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divide(String dividend, String divisor) {
        BigDecimal dividendB = new BigDecimal(dividend);
        BigDecimal divisorB = new BigDecimal(divisor);
        return divideScaled(dividendB, divisorB, DEF_DIV_SCALE);
    }

    /**
     * The "#0.00" pattern keeps a leading zero and pads to two digits: 0.5 becomes "0.50" and 3
     * becomes "3.00".
     */
    public static String formatTwoDecimals(Double price) {
        // 获取格式化对象
        DecimalFormat nf = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // 显示金额
        return nf.format(price);
    }
}
