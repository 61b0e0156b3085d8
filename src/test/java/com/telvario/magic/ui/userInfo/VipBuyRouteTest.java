package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.router2.AppRouter;

import backend.TestSession;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import user.UserSession;

/**
 * The membership purchase route /mine/vipBuy is login-gated (route extra 101): ARouter's
 * interceptor service runs the app's LoginInterceptor, which sends a visitor to the login page
 * instead, and lets a signed-in user through to PayVipActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class VipBuyRouteTest {

    private Application app;

    @Before
    public void setUp() {
        app = TestSession.start();
        UserSession.logout();
    }

    private String nextStartedScreen() {
        ShadowApplication shadow = shadowOf(app);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    @Test
    public void aVisitorOpeningThePurchaseRouteLandsOnTheLoginPageAndASignedInUserOnThePurchase() {
        AppRouter.route("/mine/vipBuy");
        assertEquals(LoginActivity.class.getName(), nextStartedScreen());
        assertNull(shadowOf(app).getNextStartedActivity());

        TestSession.signInBySmsCode("13900139001");
        AppRouter.route("/mine/vipBuy");
        assertEquals(PayVipActivity.class.getName(), nextStartedScreen());
    }
}
