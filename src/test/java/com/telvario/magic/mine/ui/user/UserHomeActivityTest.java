package com.telvario.magic.mine.ui.user;

import static backend.TestSession.signInBySmsCode;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import api.ApiClient;
import app.common.AppInfo;

import backend.BackendStandIn;
import backend.TestSession;

import com.alibaba.android.arouter.launcher.ARouter;

import network.JsonRequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import user.UserSession;

/** A user's page, opened by the "/babyshow/userHome" jump the home blocks carry, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the page drawn in its colours
    public void anotherUsersPageShowsThemAndFollowsBackWhileTheOwnPageOffersEditing() {
        BackendStandIn.start();
        BackendStandIn.reset();
        AppInfo.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        signInBySmsCode("13800000091");
        String me = UserSession.getUserId();
        signInBySmsCode("13800000092");
        String other = UserSession.getUserId();
        ApiClient.getMineService().followOption(new JsonRequestBuilder().put("userId", other).put("associatedId", me)
                .put("typeFlag", "0").put("enable", "1").build()).blockingFirst();
        signInBySmsCode("13800000091");

        UserHomeActivity page = open(other);
        assertEquals(other, page.targetUserId);
        waitFor(() -> "用户0092".contentEquals(page.userNameView.getText()) && "互关".contentEquals(page.editView.getText()));
        assertEquals(View.VISIBLE, page.moreView.getVisibility());
        page.editView.performClick();
        waitFor(() -> "互相关注".contentEquals(page.editView.getText()));

        UserHomeActivity own = open(me);
        waitFor(() -> "编辑资料".contentEquals(own.editView.getText()));
        assertEquals("1", own.fansNumView.getText().toString());
        assertEquals(View.GONE, own.moreView.getVisibility());
        // no works yet: the list says so in words of another colour than the page behind them
        waitFor(() -> TestSession.shows(own, "你还没有发布作品哦"));
        TextView empty = (TextView) TestSession.withText(own, "你还没有发布作品哦");
        Bitmap shot = TestSession.drawn(empty);
        int[] at = new int[2];
        empty.getLocationInWindow(at);
        assertNotEquals(empty.getCurrentTextColor(), shot.getPixel(at[0] + 1, at[1] + 1));
    }

    private static UserHomeActivity open(String userId) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // RouteNavigator's user-page jump builds this postcard; the context is given, as ARouter keeps an earlier test's
        ARouter.getInstance().build("/babyshow/userHome").withString("userId", userId).navigation(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(UserHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
    }
}
