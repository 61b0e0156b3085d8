package com.telvario.magic.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.ServerConfig;
import com.telvario.web.view.BaseWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import prefs.AppPreferences;

import backend.TestSession;

/**
 * The H5 mall page ("/newMall/web"): its key names a page in the backend's address map, and the
 * id is appended to that address.
 */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    private Application app;

    @Before
    public void startBackend() {
        app = TestSession.start();
        // the user agreed to the privacy policy on the splash
        AppPreferences.getInstance(app).setShowPrivacy(false);
    }

    @Test
    public void theKeyOpensTheMappedPageWithTheIdAppended() {
        // as AppRouter.openNewMallWeb routes it, started from this test's application
        ARouter.getInstance().build("/newMall/web").withString("key", "mallUrl").withString("id", "7").navigation(app);
        Intent intent = TestSession.nextStarted(app);
        MallActivity page = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((BaseWebView) page.webView.getChildAt(0));
        TestSession.waitFor(() -> web.getLastLoadedUrl() != null);
        assertEquals(ServerConfig.server() + "/h5.example/mall/index?id=7", web.getLastLoadedUrl());
        assertTrue(page.titleLayout.isShown());
    }
}
