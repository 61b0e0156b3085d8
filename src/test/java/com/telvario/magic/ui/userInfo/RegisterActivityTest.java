package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import backend.BackendStandIn;
import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

/**
 * Sign-up on /app/register with the stand-in's SMS code and a password goes on to the avatar page,
 * signed in as the new account; signed out again, the login page's password entry
 * (LoginByPasswordActivity) then signs the new account in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13800000091";

    @Test
    public void aNewAccountSignsInWithItsPasswordOnThePasswordPage() {
        Application app = TestSession.start();
        UserSession.logout();
        ARouter.getInstance().build("/app/register").navigation(app);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                TestSession.nextStarted(app)).setup().get();
        ((EditText) register.findViewById(R.id.edit_phone)).setText(PHONE);
        register.findViewById(R.id.get_code_text).performClick();
        waitFor(() -> BackendStandIn.lastSmsCode(PHONE) != null);
        ((EditText) register.findViewById(R.id.edit_code)).setText(BackendStandIn.lastSmsCode(PHONE));
        ((EditText) register.findViewById(R.id.edit_password)).setText("secret22");
        register.findViewById(R.id.btn_visible).performClick();   // the agreement
        register.findViewById(R.id.btn_register).performClick();
        waitFor(register::isFinishing);
        Intent headPage = TestSession.nextStarted(app);
        assertEquals(UserSetHeadActivity.class.getName(), headPage.getComponent().getClassName());
        // the new account is signed in, so its head page saves
        UserSetHeadActivity head = Robolectric.buildActivity(UserSetHeadActivity.class, headPage).setup().get();
        head.headUrl = "head.png";
        head.nameEditText.setText("宝宝");
        head.findViewById(R.id.btnSubmit).performClick();
        waitFor(head::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        UserSession.logout();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_pwd).performClick();
        LoginByPasswordActivity byPassword = Robolectric.buildActivity(LoginByPasswordActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        signIn(byPassword, PHONE, "secret22");
    }

    /** On the password page: number, password, the agreement, sign in; the page closes signed in. */
    static void signIn(LoginByPasswordActivity byPassword, String phone, String password) {
        byPassword.phoneInput.setText(phone);
        byPassword.passwordInput.setText(password);
        // the agreement tick shows its unticked picture before the first tap
        assertNotNull(byPassword.agreementCheckIcon.getDrawable());
        byPassword.agreementCheckIcon.performClick();
        byPassword.loginButton.performClick();
        waitFor(byPassword::isFinishing);
        assertTrue(UserSession.isLogin());
    }
}
