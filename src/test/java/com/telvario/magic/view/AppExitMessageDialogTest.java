package com.telvario.magic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telvario.magic.ui.main.MainActivity;
import com.telvario.magic.ui.welcome.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppExitMessageDialogTest {

    @Test
    public void declinedOnTheSplashTheAppClosesAndAsksAgainNextTime() {
        Application app = TestSession.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        exitDialog(splash).cancelButton.performClick();
        assertTrue(splash.isFinishing());
        assertTrue(AppPreferences.getInstance(app).isShowPrivacy());
    }

    @Test
    public void agreedToInTheExitDialogTheConsentIsKeptAndTheHomeScreenOpens() {
        Application app = TestSession.start();
        try {
            exitDialog(Robolectric.buildActivity(SplashActivity.class).setup().get()).confirmButton.performClick();
            assertEquals(MainActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());
            assertFalse(AppPreferences.getInstance(app).isShowPrivacy());
        } finally {
            AppPreferences.getInstance(app).setShowPrivacy(true);
        }
    }

    /** The dialog that the splash's exit button opens. */
    private static AppExitMessageDialog exitDialog(SplashActivity splash) {
        splash.exitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AppExitMessageDialog) splash.getSupportFragmentManager().findFragmentByTag("AppExitMessageDialog");
    }
}
