/*
 * Decides whether the guard must block the user and how to block them. checkQuaneRa does nothing
 * when no user is logged in or the guard is off. Otherwise it opens the verify screen with "1"
 * when today's allowance is used up, or with "2" when the clock is in the 22:00–06:00 window and
 * no click was recorded inside the current window, and starts QuaneRaService in any other case.
 * The dialog helpers show QuaneRaVerifyDialog only for a logged-in user with the guard on. All
 * state comes from QuaneRaPrefs.
 */
package quanera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.telvario.base.BaseApplication;
import com.telvario.common.module.quaneRa.QuaneRaVerifyActivity;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;
import com.telvario.common.module.quaneRa.service.QuaneRaService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import user.UserSession;

/**
 * 家长监控业务逻辑工具类
 * 处理家长监控的业务判断逻辑（时间限制、时长判断等）
 */
public class QuaneRaHelper {

    /**
     * 判断当前是否处于限制时段且需要验证
     * @param context 上下文
     * @return true 需要验证，false 不需要验证
     */
    public static boolean isInRestrictedTime(Context context) {
        if (!QuaneRaPrefs.isTimeQuantumOpen(BaseApplication.Companion.getInstance())) {
            return false;
        }

        // Both the hour and the millisecond time come from the device clock in the default time
        // zone.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        long currentTime = System.currentTimeMillis();

        // 6时到22时之间不做限制
        if (currentHour >= 6 && currentHour < 22) {
            return false;
        }

        String clickTime = QuaneRaPrefs.getTimeQuantumClickTime(context);

        // 还未记录过时间时段设置的点击时间则直接需要验证
        if (TextUtils.isEmpty(clickTime)) {
            return true;
        }

        // Parses the stored stamp to the hour. If parsing fails, clickTimeTs stays 0, which falls
        // before the window start and so forces verification.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        long clickTimeTs = 0;
        try {
            clickTimeTs = sdf.parse(clickTime).getTime();
        } catch (ParseException ignored) {
        }

        String today = new SimpleDateFormat("yyyyMMdd").format(currentTime);
        long startTime = 0, endTime = 0;
        try {
            // Example: at 23:30 on day D the window runs from D 22:00 to D+1 06:00. At 03:00 on D
            // it runs from D-1 22:00 to D 06:00, so a click stamped at 23 on D-1 lies inside it.
            if (currentHour >= 22) {
                // 当前时间不小于22时：限制时段为今天22时至次日6时
                startTime = sdf.parse(today + "22").getTime();
                // The window end is the start plus a fixed 28,800,000 ms; it is not parsed as
                // 06:00 of the next day.
                endTime = startTime + 8 * 60 * 60 * 1000;
            } else {
                // 当前时间小于6时：限制时段为前一天22时至今天6时
                startTime = sdf.parse(today + "06").getTime();
                endTime = startTime;
                startTime -= 8 * 60 * 60 * 1000;
            }
        } catch (ParseException ignored) {
        }

        // 点击时间不在本次限制时段内则需要验证
        return clickTimeTs < startTime || clickTimeTs > endTime;
    }

    /**
     * 弹出密码验证弹框
     * @param activity 当前Activity
     * @param listener 验证成功监听器
     * @return true 已弹出验证弹框，false 未弹出验证弹框
     */
    public static boolean showVerifyDialog(FragmentActivity activity, int id, int verifyType,
                                           QuaneRaVerifyDialog.VerifySuccessListener listener) {
        // A null prompt text selects the dialog factory that takes no prompt.
        return showVerifyDialogWithText(activity, id, verifyType, null, listener);
    }

    /**
     * 弹出密码验证弹框（带提示文本）
     * @param activity 当前Activity
     * @param promptText 提示文本
     * @param listener 验证成功监听器
     * @return true 已弹出验证弹框，false 未弹出验证弹框
     */
    public static boolean showVerifyDialogWithText(FragmentActivity activity, int id, int verifyType, String promptText,
                                                   QuaneRaVerifyDialog.VerifySuccessListener listener) {
        // Returns false without showing anything, so the caller can go on as if verification had
        // passed.
        if (!UserSession.isLogin() ||
                !QuaneRaPrefs.isQuaneRaOpen(BaseApplication.Companion.getInstance())) {
            return false;
        }

        if (promptText == null) {
            QuaneRaVerifyDialog.newInstanceWithListener(id, verifyType, listener)
                    .showVerifyDialog(activity.getSupportFragmentManager());
        } else {
            QuaneRaVerifyDialog.newInstanceWithParams(id, verifyType, promptText, listener)
                    .showVerifyDialog(activity.getSupportFragmentManager());
        }

        return true;
    }

    /**
     * 判断今日使用时间是否已用完
     * @param context 上下文
     * @return true 已用完今日时间，false 未用完
     */
    public static boolean isCountTimeExhausted(Context context) {
        // Reports exhausted only when the allowance is active, the remaining time is 0 or less,
        // and that remaining value was recorded today.
        if (!QuaneRaPrefs.isCountTimeActive(BaseApplication.Companion.getInstance())) {
            return false;
        }

        if (QuaneRaPrefs.getCountTime(BaseApplication.Companion.getInstance()) > 0) {
            return false;
        }

        // An empty record date, as saveConfig and update write, never equals today. So a freshly
        // saved allowance of 0 is not yet exhausted.
        String today = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        String recordTime = QuaneRaPrefs.getCountTimeRecordTime(BaseApplication.Companion.getInstance());

        return today.equals(recordTime);
    }

    /**
     * 检查是否需要拦截用户操作（启动监控服务或弹出验证）
     * @param activity 当前Activity
     */
    public static void checkQuaneRa(Activity activity) {
        if (!UserSession.isLogin() ||
                !QuaneRaPrefs.isQuaneRaOpen(BaseApplication.Companion.getInstance())) {
            return;
        }

        // 判断今日使用时间是否已用完
        if (isCountTimeExhausted(BaseApplication.Companion.getInstance())) {
            // The allowance check runs before the time-window check, so an exhausted day reports
            // "1" even during restricted hours.
            QuaneRaVerifyActivity.start("1");
            return;
        }

        // 判断当前时间是否在限制时段内
        if (isInRestrictedTime(BaseApplication.Companion.getInstance())) {
            // Reached only when the day's allowance is not exhausted.
            QuaneRaVerifyActivity.start("2");
            return;
        }

        // 启动监控服务
        activity.startService(new Intent(activity, QuaneRaService.class));
    }
}
