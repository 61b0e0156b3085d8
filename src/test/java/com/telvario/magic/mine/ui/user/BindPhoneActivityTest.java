package com.telvario.magic.mine.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.mine.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppInfo;
import backend.BackendStandIn;
import backend.TestSession;
import user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @After
    public void signOut() {
        UserSession.logout();
    }

    @Test
    public void aNewNumberWithItsCodeBecomesTheAccountsSignInNumber() {
        BackendStandIn.start();
        BackendStandIn.reset();
        AppInfo.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        TestSession.signInBySmsCode("13800000074");
        String account = UserSession.getUserId();

        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        page.phoneEdit.setText("13800000075");
        page.findViewById(R.id.textView_code).performClick();
        TestSession.waitFor(() -> BackendStandIn.lastSmsCode("13800000075") != null);
        page.codeEdit.setText(BackendStandIn.lastSmsCode("13800000075"));
        page.confirmButton.performClick();
        TestSession.waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        UserSession.logout();
        TestSession.signInBySmsCode("13800000075");
        assertEquals("the same account signs in by the new number", account, UserSession.getUserId());
    }

    @Test
    public void theBackKeyClosesTheNumberChange() {
        BackendStandIn.start();
        BackendStandIn.reset();
        AppInfo.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        TestSession.signInBySmsCode("13800000561");

        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        View window = page.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
