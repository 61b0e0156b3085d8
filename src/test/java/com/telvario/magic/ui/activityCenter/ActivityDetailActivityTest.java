package com.telvario.magic.ui.activityCenter;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    /** The campaign's body, as the stand-in sends it, is in the page its web view is given. */
    @Test
    public void theCampaignsWebViewIsGivenItsBody() {
        Application app = TestSession.start();
        ActivityDetailActivity page = open(app);
        waitFor(() -> page.detailBean != null);
        // the body's row is under the banner and the rules: a user scrolls to it (a loaded banner leaves it off screen)
        page.recyclerView.scrollToPosition(3);
        String html = TestSession.pageGiven(page, R.id.webView);
        assertTrue(html, html.contains("<body>唱歌、舞蹈、朗诵均可报名</body>"));
    }

    private static ActivityDetailActivity open(Application app) {
        ARouter.getInstance().build("/hotact/actDetail").withString("actId", "501").navigation(app);
        return Robolectric.buildActivity(ActivityDetailActivity.class, TestSession.nextStarted(app)).setup().get();
    }
}
