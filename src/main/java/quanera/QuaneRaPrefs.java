/*
 * Reads and writes the guard settings in a private SharedPreferences file named "parent_guard"
 * plus the current user id, so each user id has its own settings. The keys hold the on/off flags,
 * the set daily allowance, the remaining allowance with the day it was recorded (yyyyMMdd), the
 * last time-window click stamp (yyyyMMddHH) and the last notice date. saveConfig and update write
 * the same values and reset the record day to "". Every write goes through apply.
 */
package quanera;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;

import user.UserSession;

/**
 * 家长监控SharedPreferences操作工具类
 * 封装所有与家长监控功能相关的存储和读取操作
 */
public class QuaneRaPrefs {

    /**
     * 是否已开启家长监控
     */
    public static boolean isQuaneRaOpen(Context context) {
        // Defaults to false, so a user with no saved settings is treated as having the guard off.
        return context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .getBoolean("is_open_parent_guard", false);
    }

    /**
     * 是否开启了时间时段设置
     */
    public static boolean isTimeQuantumOpen(Context context) {
        return context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .getBoolean("is_open_time_quantum", false);
    }

    /**
     * 是否开启了使用时长设置
     */
    public static boolean isCountTimeOpen(Context context) {
        // QuaneRaHelper does not call this; it checks isCountTimeActive instead, which also looks
        // at set_count_time.
        return context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .getBoolean("is_open_count_time", false);
    }

    /**
     * 获取时间时段设置上一次的点击时间
     */
    public static String getTimeQuantumClickTime(Context context) {
        // Holds a "yyyyMMddHH" stamp, or "" if never saved. QuaneRaHelper treats "" as needing
        // verification.
        return context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .getString("time_quantum_click_time", "");
    }

    /**
     * 获取用户设置的每天使用时长
     */
    public static int getSetCountTime(Context context) {
        // Returns 0 when nothing was saved. -1 is the value isCountTimeActive treats as inactive.
        return context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .getInt("set_count_time", 0);
    }

    /**
     * 关闭家长监控设置
     */
    public static void closeQuaneRa(Context context) {
        // Clears only the main flag and zeroes the set allowance. The sub-flags, count_time and
        // the stamps keep their values until saveConfig or update overwrites them.
        SharedPreferences.Editor editor = context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean("is_open_parent_guard", false);
        editor.putInt("set_count_time", 0);
        editor.apply();
    }

    /**
     * 检查是否开启了使用时长设置且设置的时长不为-1
     */
    public static boolean isCountTimeActive(Context context) {
        // Example: the flag on with -1 gives false, and the flag on with 0 gives true.
        SharedPreferences prefs = context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE);
        boolean isOpenCountTime = prefs.getBoolean("is_open_count_time", false);
        int setCountTime = prefs.getInt("set_count_time", 0);
        return isOpenCountTime && setCountTime != -1;
    }

    /**
     * 获取剩余使用时长
     */
    public static int getCountTime(Context context) {
        // A default of 0 already reads as used up. isCountTimeExhausted still needs today's record
        // date before it reports that.
        return context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .getInt("count_time", 0);
    }

    /**
     * 获取上次记录使用时间的日期
     */
    public static String getCountTimeRecordTime(Context context) {
        // Empty until saveCountTime runs; saveConfig and update reset it to empty.
        return context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .getString("count_time_record_time", "");
    }

    /**
     * 保存配置至本地
     * @param context 上下文
     * @param isTimeQuantumOpen 是否开启时间时段设置
     * @param isCountTimeOpen 是否开启使用时长设置
     * @param countTime 每天使用时长
     */
    public static void saveConfig(Context context, boolean isTimeQuantumOpen, boolean isCountTimeOpen, int countTime) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean("is_open_parent_guard", true);
        editor.putBoolean("is_open_time_quantum", isTimeQuantumOpen);
        // Stamping the current hour decides the next window. A save at 23:00 on day D writes hour
        // 23, which lies inside tonight's window, so no verification follows. A save at 15:00
        // writes hour 15, which falls before tonight's start, so verification is required after
        // 22:00.
        editor.putString("time_quantum_click_time",
                new SimpleDateFormat("yyyyMMddHH").format(System.currentTimeMillis()));
        editor.putBoolean("is_open_count_time", isCountTimeOpen);
        editor.putInt("set_count_time", countTime);
        // The remaining allowance starts at the full set value.
        editor.putInt("count_time", countTime);
        // The empty record day keeps isCountTimeExhausted from reporting exhausted until
        // saveCountTime writes today's date.
        editor.putString("count_time_record_time", "");
        editor.apply();
    }

    /**
     * 保存剩余使用时长
     * @param context 上下文
     * @param countTime 剩余使用时长
     */
    public static void saveCountTime(Context context, int countTime) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .edit();
        // Stamping today alongside the value is what lets isCountTimeExhausted treat a zero
        // remaining time as today's.
        editor.putInt("count_time", countTime);
        editor.putString("count_time_record_time",
                new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()));
        editor.apply();
    }

    /**
     * 保存时间时段设置上一次的点击时间
     * @param context 上下文
     * @param clickTime 点击时间
     */
    public static void saveTimeQuantumClickTime(Context context, String clickTime) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .edit();
        // Must use the "yyyyMMddHH" format, or the parse in QuaneRaHelper fails and
        // verification is always required.
        editor.putString("time_quantum_click_time", clickTime);
        editor.apply();
    }

    /**
     * 更新家长监控设置
     * @param context 上下文
     * @param isTimeQuantumOpen 是否开启时间时段设置
     * @param isCountTimeOpen 是否开启使用时长设置
     * @param countTime 每天使用时长
     */
    public static void update(Context context, boolean isTimeQuantumOpen, boolean isCountTimeOpen, int countTime) {
        // Writes exactly the same keys and values as saveConfig, including the new click stamp and
        // the emptied record day.
        SharedPreferences.Editor editor = context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean("is_open_parent_guard", true);
        editor.putBoolean("is_open_time_quantum", isTimeQuantumOpen);
        editor.putString("time_quantum_click_time",
                new SimpleDateFormat("yyyyMMddHH").format(System.currentTimeMillis()));
        editor.putBoolean("is_open_count_time", isCountTimeOpen);
        editor.putInt("set_count_time", countTime);
        editor.putInt("count_time", countTime);
        editor.putString("count_time_record_time", "");
        editor.apply();
    }

    /**
     * 家长监控提示弹窗最近一次展示的日期 (yyyyMMdd)，未展示过为 ""
     */
    public static String getNoticeDate(Context context) {
        return context
                .getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .getString("notice_date", "");
    }

    /**
     * Stores the date exactly as given; pass yyyyMMdd so it matches the format getNoticeDate
     * describes.
     */
    public static void setNoticeDate(Context context, String date) {
        context.getSharedPreferences("parent_guard" + UserSession.getUserId(), Context.MODE_PRIVATE)
                .edit().putString("notice_date", date).apply();
    }
}
