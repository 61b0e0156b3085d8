package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendStandIn;
import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import user.UserSession;

/**
 * "Forgot password" on the password sign-in page resets the password with the stand-in's SMS code;
 * the new password then signs in there.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    private static final String PHONE = "13800000131";

    @Test
    public void aResetPasswordSignsIn() {
        TestSession.start();
        TestSession.signInBySmsCode(PHONE);   // the account exists
        UserSession.logout();
        LoginByPasswordActivity byPassword = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        byPassword.forgotPasswordText.performClick();
        RetrievePasswordActivity reset = Robolectric.buildActivity(RetrievePasswordActivity.class,
                shadowOf(byPassword).getNextStartedActivity()).setup().get();
        reset.phoneEdit.setText(PHONE);
        reset.sendCodeText.performClick();   // the sign-in's code is used up
        waitFor(() -> BackendStandIn.lastSmsCode(PHONE) != null);
        reset.codeEdit.setText(BackendStandIn.lastSmsCode(PHONE));
        reset.passwordEdit.setText("newpass7");
        reset.confirmPasswordEdit.setText("newpass7");
        reset.submitButton.performClick();
        waitFor(reset::isFinishing);

        RegisterActivityTest.signIn(byPassword, PHONE, "newpass7");
    }
}
