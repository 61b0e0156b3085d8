package com.telvario.magic.mine.ui.user;

import static backend.TestSession.nextStarted;
import static backend.TestSession.signInBySmsCode;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiClient;
import backend.TestSession;

import com.telvario.common.ui.report.ReportActivity;

import network.JsonRequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import user.UserSession;

/**
 * The user page's two routes of another module's name: a fans-list row's "/newBabyShow/mine" (mapped by
 * RouteMapping.json) opens that fan's page, whose menu's "举报" ("/babyshow/reportUser") opens the report screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageRoutesTest {

    @Test
    public void aFansRowOpensTheFansPageWhoseReportEntryOpensTheReportScreen() {
        Application app = TestSession.start();
        signInBySmsCode("13800000061");
        String followed = UserSession.getUserId();
        signInBySmsCode("13800000062");
        String fan = UserSession.getUserId();
        ApiClient.getMineService().followOption(new JsonRequestBuilder().put("userId", fan)
                .put("associatedId", followed).put("typeFlag", "0").put("enable", "1").build()).blockingFirst();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FansListActivity.start(host, followed);
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> TestSession.shows(fans.recyclerView, "用户0062"));
        fans.recyclerView.layout(0, 0, 1080, 1920);
        fans.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = nextStarted(app);
        assertEquals(UserHomeActivity.class.getName(), page.getComponent().getClassName());
        UserHomeActivity user = Robolectric.buildActivity(UserHomeActivity.class, page).setup().get();
        assertEquals(fan, user.targetUserId);
        waitFor(() -> "用户0062".contentEquals(user.userNameView.getText()));

        user.moreView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        Intent report = nextStarted(app);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(fan, report.getStringExtra(ReportActivity.EXTRA_USER_ID));
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
