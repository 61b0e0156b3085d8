package com.telvario.common.module.quaneRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.R;
import com.telvario.common.module.quaneRa.service.QuaneRaService;

import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import quanera.QuaneRaHelper;
import quanera.QuaneRaPrefs;

@RunWith(RobolectricTestRunner.class)
public class QuaneRaGuardTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
    }

    @Test
    public void settingTheGuardSavesTheLimitAndStartsTheTimer() {
        QuaneRaSettingActivity page = Robolectric.buildActivity(QuaneRaSettingActivity.class).setup().get();
        ((CheckBox) page.findViewById(R.id.cb_forbid_time)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.cb_unit_make_time)).setChecked(true);
        page.findViewById(R.id.iv_add).performClick();
        assertEquals("60分钟", ((TextView) page.findViewById(R.id.tv_unit_make_time)).getText().toString());

        page.findViewById(R.id.btn_complete).performClick();

        assertTrue(QuaneRaPrefs.isQuaneRaOpen(app));
        assertTrue(QuaneRaPrefs.isTimeQuantumOpen(app));
        assertEquals(3600, QuaneRaPrefs.getSetCountTime(app));
        assertEquals(3600, QuaneRaPrefs.getCountTime(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(QuaneRaService.class.getName(), started.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theTimerTakesWatchTimeOffAndStopsWhenItIsUsedUp() {
        QuaneRaPrefs.saveConfig(app, false, true, 1800);
        QuaneRaPrefs.saveCountTime(app, 120);
        ServiceController<QuaneRaService> controller = Robolectric.buildService(QuaneRaService.class).create().startCommand(0, 1);
        QuaneRaService service = controller.get();

        minutePasses();
        assertEquals(60, QuaneRaPrefs.getCountTime(app));
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertFalse(QuaneRaHelper.isCountTimeExhausted(app));

        minutePasses();
        assertEquals(0, QuaneRaPrefs.getCountTime(app));
        assertTrue(QuaneRaHelper.isCountTimeExhausted(app));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void anUnlimitedOrClosedGuardNeverRunsOut() {
        QuaneRaPrefs.saveConfig(app, false, true, -1);
        QuaneRaPrefs.saveCountTime(app, 0);
        assertFalse(QuaneRaHelper.isCountTimeExhausted(app));

        QuaneRaPrefs.saveConfig(app, false, true, 1800);
        QuaneRaPrefs.closeQuaneRa(app);
        QuaneRaService service = Robolectric.buildService(QuaneRaService.class).create().startCommand(0, 1).get();
        minutePasses();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void onlyTheRightProductPassesTheCheck() throws InterruptedException {
        QuaneRaPrefs.saveConfig(app, false, true, 1800);
        QuaneRaPrefs.saveCountTime(app, 0);
        Intent intent = new Intent(app, QuaneRaVerifyActivity.class).putExtra("type", "1");
        QuaneRaVerifyActivity page = Robolectric.buildActivity(QuaneRaVerifyActivity.class, intent).setup().get();
        page.verifyType = "1";
        for (char digit : "1234567890".toCharArray()) {
            key(page, "tv_num" + digit);   // every key stands on the screen, 清除 and 确定 too
        }
        key(page, "tv_clear");
        key(page, "btn_next");

        type(page, page.firstNumber * page.secondNumber + 1);
        page.findViewById(R.id.btn_next).performClick();
        assertFalse(page.isFinishing());
        assertEquals(0, QuaneRaPrefs.getCountTime(app));

        Thread.sleep(1100); // the button takes one tap a second
        page.findViewById(R.id.tv_clear).performClick();
        type(page, page.firstNumber * page.secondNumber);
        page.findViewById(R.id.btn_next).performClick();
        assertTrue(page.isFinishing());
        assertEquals(1800, QuaneRaPrefs.getCountTime(app));
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()),
                QuaneRaPrefs.getCountTimeRecordTime(app));
    }

    @Test
    public void anAnswerTooLongForANumberIsWrong() {
        QuaneRaPrefs.saveConfig(app, false, true, 1800);
        QuaneRaPrefs.saveCountTime(app, 0);
        Intent intent = new Intent(app, QuaneRaVerifyActivity.class).putExtra("type", "1");
        QuaneRaVerifyActivity page = Robolectric.buildActivity(QuaneRaVerifyActivity.class, intent).setup().get();
        page.verifyType = "1";
        for (char digit : "99999999999".toCharArray()) {
            key(page, "tv_num" + digit).performClick();
        }
        page.findViewById(R.id.btn_next).performClick();

        assertFalse(page.isFinishing());
        assertEquals(0, QuaneRaPrefs.getCountTime(app));
        assertEquals("", ((TextView) page.findViewById(R.id.tv_num_result)).getText().toString());
    }

    private static void minutePasses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    private static void type(QuaneRaVerifyActivity page, int answer) {
        for (char digit : String.valueOf(answer).toCharArray()) {
            key(page, "tv_num" + digit).performClick();
        }
    }

    /** The view of that id name, once it is seen whole on the screen. */
    private static View key(QuaneRaVerifyActivity page, String name) {
        View key = page.findViewById(page.getResources().getIdentifier(name, "id", page.getPackageName()));
        Rect seen = new Rect();
        assertTrue(name + " on screen", key.getGlobalVisibleRect(seen) && seen.width() == key.getWidth());
        return key;
    }
}
