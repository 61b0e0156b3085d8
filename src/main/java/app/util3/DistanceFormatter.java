/*
 * Formats a metre distance string for display, in metres below 1000 and in kilometres to one
 * decimal otherwise; null or empty input gives an empty string.
 */
package app.util3;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 距离格式化工具类
 */
public class DistanceFormatter {
    /**
     * @param distance 距离，单位为米
     * @return 小于1000 以米为单位，大于等于1000 以公里为单位
     */
    public static String formatDistance(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }

        // Truncates toward zero, so "999.9" gives "999m".
        int intDistance = (int) Float.parseFloat(distance);

        if (intDistance < 1000) {
            return intDistance + "m";
        }

        // 1549 becomes 1.549, rounded half-up to 1.5, giving "1.5km"; 2000 gives "2.0km".
        BigDecimal bigDecimal = new BigDecimal(intDistance).movePointLeft(3);
        float dis = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return dis + "km";
    }
}
