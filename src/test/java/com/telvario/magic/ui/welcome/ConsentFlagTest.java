package com.telvario.magic.ui.welcome;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.util2.SpStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;
import util.AdAvailabilityChecker;

/**
 * The splash writes consent and the gray mode through AppPreferences; MagicApplication (SDK start)
 * and the home screen read them through SpStorage, and adverts wait for the consent.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentFlagTest {

    @Test
    public void consentGivenOnTheSplashIsWhatTheApplicationAndTheAdGateRead() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);

        // first run: the policy panel shows, the SDKs wait, no adverts
        assertTrue(prefs.isShowPrivacy());
        assertTrue(SpStorage.getInstance(app).isShowPolicyDialog());
        assertFalse(AdAvailabilityChecker.getInstance().isAvailable(app));

        // "agree"
        prefs.setShowPrivacy(false);
        assertFalse(SpStorage.getInstance(app).isShowPolicyDialog());
        assertTrue(AdAvailabilityChecker.getInstance().isAvailable(app));

        // "exit" in the dialog asks again next time
        prefs.setShowPrivacy(true);
        assertTrue(SpStorage.getInstance(app).isShowPolicyDialog());
        assertFalse(AdAvailabilityChecker.getInstance().isAvailable(app));
    }

    @Test
    public void theServersGrayModeReachesTheFlagTheHomeScreenReads() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).setWhiteBlackMode(true);
        assertTrue(SpStorage.getInstance(app).isUiWhiteBlack());
        AppPreferences.getInstance(app).setWhiteBlackMode(false);
        assertFalse(SpStorage.getInstance(app).isUiWhiteBlack());
    }
}
