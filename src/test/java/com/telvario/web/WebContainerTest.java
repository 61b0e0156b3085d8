package com.telvario.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.ServerConfig;
import com.telvario.web.bridge.JsBridge;
import com.telvario.web.view.BaseWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    private static final String PAGE = "https://h5.example/pages/activity.html";

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void theWebRouteLoadsThePageFromTheBackendAndAPlugInAnswersTheBridge() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        ARouter.getInstance().build("/web/web").withString("webUrl", PAGE).navigation(app);
        Intent intent = null;
        // the route's interceptors run on ARouter's pool, then the page starts on the main thread
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        PublicBridgeTempActivity page = Robolectric.buildActivity(PublicBridgeTempActivity.class, intent).setup().get();

        PublicBridgeFragment fragment = page.findFragment(PublicBridgeFragment.class);
        BaseWebView webView = (BaseWebView) fragment.webPageView.getChildAt(0);
        View loadingView = fragment.webPageView.getChildAt(2);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(ServerConfig.server() + "/h5.example/pages/activity.html", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, loadingView.getVisibility());
        assertNotNull(shadow.getJavascriptInterface("MaijimengApp"));

        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());

        assertEquals(View.GONE, loadingView.getVisibility());
        assertTrue(webView.getSettings().getUserAgentString().contains("MaijiTVApp/"));

        // the page asks the bridge; the pay handler plug-in answers through the page's callback
        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface("MaijimengApp");
        bridge.jsCall("WebPayHandler_getStatusBarHeight", "{}", "onBarHeight");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith("javascript:onBarHeight('{\"statusBarHeight\":"));
    }
}
