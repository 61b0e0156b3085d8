package com.telvario.common.module.quaneRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telvario.common.R;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;
import com.telvario.common.module.quaneRa.service.QuaneRaService;
import com.telvario.magic.mine.ui.setting.SetActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;
import quanera.QuaneRaPrefs;

/** The parental guard as a signed-in parent reaches it from the settings, and its 22:00-06:00 curfew. */
@RunWith(RobolectricTestRunner.class)
public class QuaneRaFromSettingsTest {

    private final TimeZone zone = TimeZone.getDefault();
    private Application app;

    @Before
    public void setUp() {
        app = TestSession.start();
        TestSession.signInBySmsCode("13800000041");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void theSettingsEntryTurnsTheGuardOnAndClosingItTakesTheProduct() throws InterruptedException {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(com.telvario.magic.mine.R.id.tv_parent_guard).performClick();
        QuaneRaOpenActivity intro = Robolectric.buildActivity(QuaneRaOpenActivity.class,
                TestSession.nextStarted(app)).setup().get();
        intro.findViewById(R.id.btn_open).performClick();
        Robolectric.buildActivity(QuaneRaSettingActivity.class, TestSession.nextStarted(app)).setup().get()
                .findViewById(R.id.btn_complete).performClick();
        assertTrue(QuaneRaPrefs.isQuaneRaOpen(app));

        settings.findViewById(com.telvario.magic.mine.R.id.tv_parent_guard).performClick();
        QuaneRaUpdateActivity update = Robolectric.buildActivity(QuaneRaUpdateActivity.class,
                TestSession.nextStarted(app)).setup().get();
        update.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QuaneRaVerifyDialog check = (QuaneRaVerifyDialog) update.getSupportFragmentManager()
                .findFragmentByTag("QuaneRaVerifyDialog");
        answer(check.rootView, check.firstNumber * check.secondNumber + 1);
        assertTrue(QuaneRaPrefs.isQuaneRaOpen(app));

        Thread.sleep(1100); // the button takes one tap a second
        answer(check.rootView, check.firstNumber * check.secondNumber);
        assertFalse(QuaneRaPrefs.isQuaneRaOpen(app));
        assertTrue(update.isFinishing());
    }

    @Test
    public void atElevenAtNightTheRunningGuardAsksOnceForTheNight() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int hours = (23 - utcHour + 36) % 24 - 12; // the zone where it is 23:00 now
        TimeZone.setDefault(new SimpleTimeZone(hours * 3_600_000, "curfew"));
        QuaneRaPrefs.saveConfig(app, true, false, -1);
        QuaneRaPrefs.saveTimeQuantumClickTime(app,
                new SimpleDateFormat("yyyyMMddHH").format(System.currentTimeMillis() - 86_400_000L));
        Service guard = Robolectric.buildService(QuaneRaService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        Intent verify = TestSession.nextStarted(app);
        assertEquals("2", verify.getStringExtra("type"));
        assertTrue(shadowOf(guard).isStoppedBySelf());
        QuaneRaVerifyActivity page = Robolectric.buildActivity(QuaneRaVerifyActivity.class, verify).setup().get();
        answer(page.getWindow().getDecorView(), page.firstNumber * page.secondNumber);
        assertTrue(page.isFinishing());

        Service again = Robolectric.buildService(QuaneRaService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(shadowOf(again).isStoppedBySelf());
    }

    /** Types the answer on the check's keys and taps next. */
    private static void answer(View check, int answer) {
        check.findViewById(R.id.tv_clear).performClick();
        for (char digit : String.valueOf(answer).toCharArray()) {
            check.findViewById(check.getResources().getIdentifier("tv_num" + digit, "id",
                    check.getContext().getPackageName())).performClick();
        }
        check.findViewById(R.id.btn_next).performClick();
    }
}
