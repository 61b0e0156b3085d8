package com.telvario.magic.ui.welcome;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.telvario.magic.ui.main.MainActivity;

import backend.TestSession;
import prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Once consent is given on the first launch's panel, a later launch shows no panel and goes straight to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashLaterLaunchTest {

    @Test
    public void aLaterLaunchAfterConsentGoesStraightToTheHomeScreen() {
        Application app = TestSession.start();
        try {
            SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(View.VISIBLE, first.splashLayout.getVisibility());
            first.skipButton.performClick();
            assertEquals(MainActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());

            SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(View.GONE, later.splashLayout.getVisibility());
            assertEquals(MainActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());
        } finally {
            AppPreferences.getInstance(app).setShowPrivacy(true);
        }
    }
}
