package com.telvario.magic.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import backend.BackendStandIn;
import com.alibaba.android.arouter.launcher.ARouter;

import com.telvario.magic.mine.entity.VersionInfoBean;
import com.telvario.magic.mine.view.UpgradeVersionDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import prefs.AppPreferences;
import stats.StatisticsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The rules MainActivity rests on: double back to exit, the update check against the release's
 * version code. (The start path itself runs in the start command, AppRunner.)
 */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    private Application app;
    private ActivityController<MainActivity> started;

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // as the start-up tasks do once consent is given
        ARouter.init(app);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = startMain();
        main.onBackPressedSupport();
        assertFalse(main.isFinishing());
        main.lastBackPressTime = System.currentTimeMillis() - 2500;
        main.onBackPressedSupport();
        assertFalse("a press more than 2 s after the last one asks again", main.isFinishing());
        main.onBackPressedSupport();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerReleaseOpensTheUpgradeDialogAndTheSameOneDoesNot() throws Exception {
        MainActivity main = startMain();
        VersionInfoBean same = new VersionInfoBean();
        same.versionNumber = 1;
        setVersionInfo(same);
        main.checkAppUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(upgradeDialog(main));

        VersionInfoBean newer = new VersionInfoBean();
        newer.versionNumber = 2;
        newer.isForce = 1;
        newer.downUrl = "https://download.video.example/app.apk";
        setVersionInfo(newer);
        main.checkAppUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = upgradeDialog(main);
        assertNotNull(dialog);
        assertTrue("forced", dialog.getArguments().getBoolean("disableBackKey"));
    }

    @After
    public void tearDown() {
        // no main screen stays subscribed to events, and the next test starts before consent
        if (started != null) started.pause().stop().destroy();
        AppPreferences.getInstance(app).setShowPrivacy(true);
    }

    // ---- steps ----

    private MainActivity startMain() {
        AppPreferences.getInstance(app).setShowPrivacy(false);
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        waitFor(() -> main.mFragments != null);
        return main;
    }

    private static void setVersionInfo(VersionInfoBean bean) throws Exception {
        java.lang.reflect.Field field = StatisticsManager.DataStore.class.getDeclaredField("versionInfo");
        field.setAccessible(true);
        field.set(StatisticsManager.INSTANCE.getDataStore(), bean);
    }

    private static Fragment upgradeDialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpgradeVersionDialog) return f;
        }
        return null;
    }
}
