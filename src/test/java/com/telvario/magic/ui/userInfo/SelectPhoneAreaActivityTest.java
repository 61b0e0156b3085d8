package com.telvario.magic.ui.userInfo;

import static backend.TestSession.nextStarted;
import static backend.TestSession.shows;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.telvario.magic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

/** The login page's area code opens the picker; the area tapped there comes back as the page's code. */
@RunWith(RobolectricTestRunner.class)
public class SelectPhoneAreaActivityTest {

    @Test
    public void thePickedAreaCodeReachesTheLoginPage() {
        Application app = TestSession.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvPlaneCode).performClick();
        Intent opened = nextStarted(app);
        assertEquals(SelectPhoneAreaActivity.class.getName(), opened.getComponent().getClassName());

        SelectPhoneAreaActivity picker = Robolectric.buildActivity(SelectPhoneAreaActivity.class, opened).setup().get();
        waitFor(() -> shows(picker, "+852"));
        View row = picker.recyclerView.findViewWithTag("852");
        row.performClick();
        assertTrue(picker.isFinishing());

        shadowOf(login).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(shows(login, "+852"));
    }
}
