package com.telvario.magic.ui.userInfo;

import static backend.TestSession.nextStarted;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.telvario.common.entity.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;
import user.UserSession;

/** A new account's first sign-in opens the baby form; what is sent there is on the account at the next sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UserSetBabyActivityTest {

    private static final String PHONE = "13600136000";

    @Test
    public void theBabysDataIsSavedToTheProfile() {
        Application app = TestSession.start();
        UserSession.logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSession.signIn(login, PHONE);
        Intent opened = nextStarted(app);
        assertEquals(UserSetBabyActivity.class.getName(), opened.getComponent().getClassName());

        UserSetBabyActivity form = Robolectric.buildActivity(UserSetBabyActivity.class, opened).setup().get();
        form.babyNameInput.setText("小雨");
        form.genderInput.setText("女");         // what the gender picker writes
        form.birthdayInput.setText("2020-3-5"); // and the date picker
        form.birthYear = 2020;
        form.submitButton.performClick();
        waitFor(form::isFinishing);

        LoginBean again = TestSession.signInBySmsCode(PHONE);
        assertEquals("小雨", again.babyRealName);
        assertEquals("2020-3-5", again.getBabyBirthday());
        assertEquals(2, again.getSex());
    }
}
