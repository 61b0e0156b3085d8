package com.telvario.magic.ui.activityCenter;

import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.ui.MallUserOrderActivity;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A campaign's page (/hotact/actDetail, as the campaign lists open it) shows the campaign; a like
 * given there is counted and shown again when the page is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailActivityTest {

    @Test
    public void aLikeIsShownAgainOnTheReopenedPage() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000101");
        ActivityDetailActivity page = open(app);
        waitFor(() -> TestSession.shows(page, "少儿才艺大赛") && TestSession.shows(page, "0赞"));
        page.likeButton.performClick();
        waitFor(() -> TestSession.shows(page, "1已赞"));

        // the like is sent beside the page's work: reopen until the stand-in has counted it
        waitFor(() -> {
            ActivityDetailActivity reopened = open(app);
            waitFor(() -> reopened.detailBean != null);
            return TestSession.shows(reopened, "1已赞");
        });
    }

    /**
     * After an earlier test whose orders list asked, signed out, for the orders: its "login needed" answers
     * are in as this test starts, and open the login page.
     */
    @Test
    public void aLikeIsShownAgainAfterAnEarlierScreensLateAnswers() throws InterruptedException {
        Application app = TestSession.start();
        Robolectric.buildActivity(MallUserOrderActivity.class, new Intent(app, MallUserOrderActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        aLikeIsShownAgainOnTheReopenedPage();
    }

    private static ActivityDetailActivity open(Application app) {
        ARouter.getInstance().build("/hotact/actDetail").withString("actId", "501").navigation(app);
        return Robolectric.buildActivity(ActivityDetailActivity.class, TestSession.nextStarted(app)).setup().get();
    }
}
