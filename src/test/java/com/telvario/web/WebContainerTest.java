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
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ServerConfig;
import com.telvario.web.bridge.JsBridge;
import com.telvario.web.view.BaseWebView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.TestSession;
import io.reactivex.Observable;
import network.HttpClients;
import network.JsonRequestBuilder;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    private static final String PAGE = "https://h5.example/pages/activity.html";

    /** The goods page's order call, which the app makes through HttpUtil. */
    interface Orders {
        @POST("mer/mallOrder/createOrder")
        Observable<HttpResponse<Map<String, Object>>> createOrder(@Body RequestBody body);
    }

    private Application app;
    private BaseWebView webView;
    private ShadowWebView shadow;
    private View loadingView;

    @Before
    public void startBackend() {
        app = TestSession.start();
        UserSession.clearToken();
    }

    @Test
    public void theWebRouteLoadsThePageFromTheBackendAndAPlugInAnswersTheBridge() {
        openPage();
        assertEquals(ServerConfig.server() + "/h5.example/pages/activity.html", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, loadingView.getVisibility());

        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());

        assertEquals(View.GONE, loadingView.getVisibility());
        assertTrue(webView.getSettings().getUserAgentString().contains("MaijiTVApp/"));
        // the page asks the bridge; the pay handler plug-in answers through the page's callback
        bridge().jsCall("WebPayHandler_getStatusBarHeight", "{}", "onBarHeight");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith("javascript:onBarHeight('{\"statusBarHeight\":"));
    }

    @Test
    public void aPagePaysAMallOrderAndIsCalledBackWhenThePaySdkAnswers() {
        payNewOrderOnPage("ALIPAY");

        // the backend hands the order info to the pay SDK (Alipay answers unpaid), then the page is called back
        TestSession.waitFor(() -> "javascript:onPaid()".equals(shadow.getLastLoadedUrl()));
    }

    @Test
    public void aPagePayingAMallOrderByWeChatReachesWeChatPay() {
        payNewOrderOnPage("WECHATPAY");

        // the backend's WeChat prepay fields reach WeChat pay, which is not on the device
        TestSession.waitFor(() -> "您未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A signed-in user's new mall order, paid from the page by the pay type given. */
    private void payNewOrderOnPage(String payType) {
        TestSession.signInBySmsCode("13800000009");
        Object orderId = HttpClients.getDefaultService(Orders.class).createOrder(new JsonRequestBuilder()
                .put("mallGoodsId", "301").put("skuId", "3011").put("mallGoodsAmount", 1).put("userAdress", "home")
                .build()).blockingFirst().getBody().get("mallOrderId");
        openPage();
        bridge().jsCall("WebPayHandler_webShoppMallPay",
                "{\"mallOrderId\":\"" + orderId + "\",\"payType\":\"" + payType + "\"}", "onPaid");
    }

    private void openPage() {
        ARouter.getInstance().build("/web/web").withString("webUrl", PAGE).navigation(app);
        // the route's interceptors run on ARouter's pool, then the page starts on the main thread
        Intent intent = TestSession.nextStarted(app);
        PublicBridgeTempActivity page = Robolectric.buildActivity(PublicBridgeTempActivity.class, intent).setup().get();
        PublicBridgeFragment fragment = page.findFragment(PublicBridgeFragment.class);
        webView = (BaseWebView) fragment.webPageView.getChildAt(0);
        loadingView = fragment.webPageView.getChildAt(2);
        shadow = shadowOf(webView);
        assertNotNull(bridge());
    }

    private JsBridge bridge() {
        return (JsBridge) shadow.getJavascriptInterface("MaijimengApp");
    }
}
