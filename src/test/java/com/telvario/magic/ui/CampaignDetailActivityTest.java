package com.telvario.magic.ui;

import static backend.TestSession.waitFor;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.tools.HttpUtil;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An article (/information/infoHeadlineDetail, as the info list opens it) is shown; made a
 * favourite there, it is a favourite again when the article is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignDetailActivityTest {

    @Test
    public void aFavouriteArticleIsOneAgainWhenReopened() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000111");
        CampaignDetailActivity article = open(app);
        // the page's own favourite-state answer in first, so it can't undo the tap's
        waitFor(() -> article.infoBean != null && HttpUtil.getClient().dispatcher().runningCallsCount() == 0);
        article.favoriteLayout.performClick();
        waitFor(() -> article.favorited);

        CampaignDetailActivity reopened = open(app);
        waitFor(() -> reopened.favorited);
    }

    private static CampaignDetailActivity open(Application app) {
        ARouter.getInstance().build("/information/infoHeadlineDetail").withString("infoId", "1101").navigation(app);
        return Robolectric.buildActivity(CampaignDetailActivity.class, TestSession.nextStarted(app)).setup().get();
    }
}
