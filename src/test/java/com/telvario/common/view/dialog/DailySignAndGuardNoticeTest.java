package com.telvario.common.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

import com.telvario.common.R;
import com.telvario.common.module.quaneRa.QuaneRaOpenActivity;
import com.telvario.common.module.quaneRa.dialog.QuaneRaNoticeDialog;
import com.telvario.magic.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.TestSession;
import prefs.AppPreferences;

/** What the main screen shows a signed-in user on the day's first start: the sign-in, then the guard notice. */
@RunWith(RobolectricTestRunner.class)
public class DailySignAndGuardNoticeTest {

    private Application app;
    private ActivityController<MainActivity> started;

    @After
    public void tearDown() {
        if (started != null) started.pause().stop().destroy();
        AppPreferences.getInstance(app).setShowPrivacy(true);
    }

    @Test
    public void theDaysSignInIsShownThenTheGuardNoticeLeadsToItsIntro() {
        app = TestSession.start();
        // utilcode follows this test's app (its start-up provider does in the app): the dialog goes on its top screen
        Utils.init(app);
        TestSession.signInBySmsCode("13800000042");
        AppPreferences.getInstance(app).setShowPrivacy(false);
        started = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("ad", false)).setup();
        MainActivity main = started.get();
        Fragment[] sign = new Fragment[1];
        TestSession.waitFor(() -> (sign[0] = main.getSupportFragmentManager().findFragmentByTag("SignDialog")) != null);
        ((SignDialog) sign[0]).contentView.findViewById(R.id.btn_sign_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((QuaneRaNoticeDialog) main.getSupportFragmentManager().findFragmentByTag("QuaneRaNoticeDialog"))
                .rootView.findViewById(R.id.tv_to_pg).performClick();
        Intent next;
        do {
            next = TestSession.nextStarted(app);
        } while (!QuaneRaOpenActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
