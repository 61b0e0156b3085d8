package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import com.telvario.magic.R;

import backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

import backend.TestSession;

/**
 * Sign-in with an SMS code on LoginActivity against the backend stand-in: the code the stand-in
 * logs is typed in, and the session is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        // what the app's start does before the first screen
        TestSession.start();
        UserSession.logout();
    }

    @Test
    public void smsCodeSignsIn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        TestSession.signIn(activity, PHONE);
        waitFor(activity::isFinishing);
        assertTrue(UserSession.isLogin());
        assertFalse(UserSession.getUserId() == null);
    }

    @Test
    public void nothingIsSentUntilTheAgreementIsTicked() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.phoneEditText.setText(PHONE);
        activity.findViewById(R.id.codeTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.read_and_agree), ShadowToast.getTextOfLatestToast());
        assertEquals(null, BackendStandIn.lastSmsCode(PHONE));
    }

    /** A second tap on 获取验证码 before the code is sent asks for no second code: the countdown goes down once. */
    @Test
    public void aSecondTapBeforeTheCodeIsSentStartsNoSecondCountdown() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.phoneEditText.setText(PHONE);
        activity.findViewById(R.id.ivPwdVisible).performClick();
        activity.findViewById(R.id.codeTextView).performClick();
        activity.findViewById(R.id.codeTextView).performClick();
        waitFor(() -> activity.countdown < 60, Duration.ZERO);
        long started = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - started > 1500, Duration.ZERO);
        assertEquals("重新发送(59s)", activity.sendCodeText.getText().toString());
    }

    @Test
    public void aWrongCodeLeavesTheUserSignedOut() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String wrong = TestSession.askSmsCode(activity, PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) activity.codeEditText).setText(wrong);
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.isLogin());
    }
}
