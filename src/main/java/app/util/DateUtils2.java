/*
 * Date helpers built on SimpleDateFormat with the default locale and time zone. formatNow formats
 * the current time with any pattern. timeAgo turns a "yyyy-MM-dd HH:mm" timestamp into a Chinese
 * relative-time label. isNewDay compares a yyyyMMdd string stored through SpUtils with today's
 * date.
 */
package app.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description Date time
 */
public class DateUtils2 {
    // format the current time with the given pattern
    public static String formatNow(String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(new Date());
    }

    public static String timeAgo(String start) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate;
        Date currentDate;
        // The current time is formatted and then parsed back, so both dates are cut to whole
        // minutes and the gap is always a multiple of 60 seconds.
        String current = sdf.format(new Date());
        try {
            startDate = sdf.parse(start);
            currentDate = sdf.parse(current);

            // This value is in seconds.
            long gapSeconds = (currentDate.getTime() - startDate.getTime()) / 1000;
            int seconds = (int) gapSeconds;
            System.out.println(seconds + "");
            // Months count as 30 days and years as 360. Example: a 7,200-second gap lands in the
            // hour branch and gives 2小时前. 90 days (7,776,000 seconds) land in the month branch and
            // give 3个月前.
            if (seconds < 60) {
                return "刚刚";
            } else if (seconds < 3600) {
                return seconds / 60 + "分钟前";
            } else if (seconds < 3600 * 24) {
                return seconds / 3600 + "小时前";
            } else if (seconds < 3600 * 24 * 7) {
                return seconds / (3600 * 24) + "天前";
            } else if (seconds < 3600 * 24 * 30) {
                return seconds / (3600 * 24 * 7) + "周前";
            } else if (seconds < 3600 * 24 * 30 * 12) {
                return seconds / (3600 * 24 * 30) + "个月前";
            } else {
                return seconds / (3600 * 24 * 30 * 12) + "年前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A start string that does not parse gives an empty label instead of an exception.
            return "";
        }
    }

    /**
     * Compare the last time with the current system time to see if it is a new day
     *
     * @param context
     * @param sp_time
     * @return
     */
    public static boolean isNewDay(Context context, String sp_time) {
        boolean isNewDay = false;

        String lastTime = SpUtils.getString2(context, sp_time);
        String nowDay = formatNow("yyyyMMdd");

        // getString2 returns "" for a missing key, and "" never equals an eight-digit date, so a
        // key never saved counts as a new day.
        if (lastTime == null || !lastTime.equals(nowDay)) {
            isNewDay = true;
        } else {
            isNewDay = false;
        }
        return isNewDay;
    }
}
