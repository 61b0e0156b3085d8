package com.telvario.magic.ui.userInfo;

import static backend.TestSession.nextStarted;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.telvario.common.entity.LoginBean;
import com.telvario.magic.R;
import com.telvario.magic.network.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import backend.TestSession;
import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;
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
        login.phoneEditText.setText(PHONE);
        login.findViewById(R.id.ivPwdVisible).performClick();
        login.findViewById(R.id.codeTextView).performClick();
        waitFor(() -> BackendStandIn.lastSmsCode(PHONE) != null);
        ((EditText) login.codeEditText).setText(BackendStandIn.lastSmsCode(PHONE));
        login.findViewById(R.id.btnLogin).performClick();
        Intent opened = nextStarted(app);
        assertEquals(UserSetBabyActivity.class.getName(), opened.getComponent().getClassName());

        UserSetBabyActivity form = Robolectric.buildActivity(UserSetBabyActivity.class, opened).setup().get();
        form.babyNameInput.setText("小雨");
        form.genderInput.setText("女");         // what the gender picker writes
        form.birthdayInput.setText("2020-3-5"); // and the date picker
        form.birthYear = 2020;
        form.submitButton.performClick();
        waitFor(form::isFinishing);

        ApiService api = HttpClients.getService(ServerTarget.Java, ApiService.class);
        api.getValidateCode(new JsonRequestBuilder().put("mobile", PHONE).build()).blockingFirst();
        LoginBean again = api.loginByCode(new JsonRequestBuilder().put("userName", PHONE)
                .put("smsCode", BackendStandIn.lastSmsCode(PHONE)).build()).blockingFirst().getBody();
        assertEquals("小雨", again.babyRealName);
        assertEquals("2020-3-5", again.getBabyBirthday());
        assertEquals(2, again.getSex());
    }
}
