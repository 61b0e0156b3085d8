package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.open.share.ShareSheet;

import app.ApiUrls;
import app.share.OpenRequest;

import backend.TestSession;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An article (/information/infoHeadlineDetail, as the info list opens it) is shown; made a
 * favourite there, it is a favourite again when the article is opened anew; its share carries its link.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignDetailActivityTest {

    @Test
    public void aFavouriteArticleIsOneAgainWhenReopened() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000111");
        CampaignDetailActivity article = open(app);
        waitFor(() -> article.infoBean != null);
        article.favoriteLayout.performClick();
        // the page's own state request (on resume) may answer after the tap's: wait for the stand-in
        waitFor(() -> collected(app));

        CampaignDetailActivity reopened = open(app);
        waitFor(() -> reopened.favorited);
    }

    @Test
    public void anArticleSharesItsLink() {
        Application app = TestSession.start();
        CampaignDetailActivity article = open(app);
        waitFor(() -> article.infoBean != null);
        article.shareLayout.performClick();
        ShareSheet[] sheet = new ShareSheet[1];
        waitFor(() -> (sheet[0] = (ShareSheet) article.getSupportFragmentManager().findFragmentByTag("ShareSheet")) != null);
        OpenRequest share = (OpenRequest) sheet[0].getArguments().getSerializable("data");
        assertEquals("https://h5.example/app/share/NewsDetails/?id=1101", share.getUrl());
        assertEquals("暑期少儿才艺培训指南", share.getTitle());
    }

    private static boolean collected(Application app) {
        try {
            return HttpUtils.requestSync(app, ApiUrls.getFavoriteStateUrl(), Collections.singletonMap("associatedId", "1101"))
                    .contains("\"collect\":true");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static CampaignDetailActivity open(Application app) {
        ARouter.getInstance().build("/information/infoHeadlineDetail").withString("infoId", "1101").navigation(app);
        return Robolectric.buildActivity(CampaignDetailActivity.class, TestSession.nextStarted(app)).setup().get();
    }
}
