package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telvario.base.network.ServerConfig;
import com.telvario.common.view.PaySheet;

import api2.ApiHolder;
import backend.TestSession;
import network.JsonRequestBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import user.UserSession;

/**
 * A web page's native pay of a course order: the channel sheet, the pay order, the pay SDK's unpaid answer;
 * the user token, which only the app's own pages get.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicBridgeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = TestSession.start();
    }

    @Test
    public void aPagePaysACourseOrderAndTheUnpaidAnswerIsShown() {
        TestSession.signInBySmsCode("13800000022");
        String orderId = ApiHolder.getArtService().createOrder(new JsonRequestBuilder().put("courseId", "7101").build())
                .blockingFirst().getBody().orderId;
        PublicBridgeActivity page = Robolectric.buildActivity(PublicBridgeActivity.class,
                new Intent(app, PublicBridgeActivity.class).putExtra("path", "https://h5.example/pages/course.html")).setup().get();

        page.Bridge("nativePay", "{\"orderId\":\"" + orderId + "\"}", "");
        waitFor(() -> sheet(page) != null && sheet(page).getDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) sheet(page).getDialog();
        shadowOf(dialog.getListView()).performItemClick(0);

        // the pay order's info goes to Alipay, whose stand-in answers unpaid
        waitFor(() -> ShadowToast.getLatestToast() != null && TestSession.shows(ShadowToast.getLatestToast().getView(), "支付失败"));
    }

    @Test
    public void theUserTokenGoesToTheAppsOwnPageButNotToAnotherSiteTheWebViewMovesOn() {
        TestSession.signInBySmsCode("13800000023");
        PublicBridgeActivity page = Robolectric.buildActivity(PublicBridgeActivity.class,
                new Intent(app, PublicBridgeActivity.class).putExtra("path", "https://h5.example/pages/course.html")).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        String given = "javascript:onToken('{\"usertoken\":\"" + UserSession.getToken() + "\"}')";

        page.Bridge("getUserToken", "", "onToken");
        assertEquals(given, web.getLastLoadedUrl());

        // a link takes the web view to another site, whose script asks too
        web.getWebViewClient().onPageStarted(page.webView, ServerConfig.resolve("https://other.example/page.html"), null);
        page.Bridge("getUserToken", "", "onOtherSite");
        assertEquals(given, web.getLastLoadedUrl());
    }

    private static PaySheet sheet(PublicBridgeActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaySheet) return (PaySheet) f;
        }
        return null;
    }
}
