package com.telvario.magic.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.ServerConfig;
import com.telvario.web.view.BaseWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.common.AppInfo;
import backend.BackendStandIn;
import prefs.AppPreferences;

/**
 * The H5 mall page ("/newMall/web"): its key names a page in the backend's address map, and the
 * id is appended to that address.
 */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    private Application app;

    @Before
    public void startBackend() {
        BackendStandIn.start();
        BackendStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        AppInfo.init(app);
        ARouter.init(app);
        // the user agreed to the privacy policy on the splash
        AppPreferences.getInstance(app).setShowPrivacy(false);
    }

    @Test
    public void theKeyOpensTheMappedPageWithTheIdAppended() throws InterruptedException {
        // as AppRouter.openNewMallWeb routes it, started from this test's application
        ARouter.getInstance().build("/newMall/web").withString("key", "mallUrl").withString("id", "?id=7").navigation(app);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the mall route starts a screen", intent);
        MallActivity page = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((BaseWebView) page.webView.getChildAt(0));
        for (int i = 0; i < 150 && web.getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(ServerConfig.server() + "/h5.example/mall/index?id=7", web.getLastLoadedUrl());
        assertTrue(page.titleLayout.isShown());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
