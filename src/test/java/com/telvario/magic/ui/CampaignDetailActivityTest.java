package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * An article (/information/infoHeadlineDetail, as the info list opens it) is shown; made a
 * favourite there, it is a favourite again when the article is opened anew; its share carries its link;
 * its favourite button is seen on the page.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the page drawn in its colours
    public void anArticleSharesItsLinkAndShowsItsFavouriteButton() {
        Application app = TestSession.start();
        CampaignDetailActivity article = open(app);
        waitFor(() -> article.infoBean != null);
        // signed out, the button shows the not-favourite picture: its middle is not the colour of the page beside it
        View icon = article.favoriteIcon;
        Bitmap shot = TestSession.drawn(icon);
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        int y = at[1] + icon.getHeight() / 2;
        assertNotEquals(shot.getPixel(shot.getWidth() - 1, y), shot.getPixel(at[0] + icon.getWidth() / 2, y));
        article.shareLayout.performClick();
        ShareSheet[] sheet = new ShareSheet[1];
        waitFor(() -> (sheet[0] = (ShareSheet) article.getSupportFragmentManager().findFragmentByTag("ShareSheet")) != null);
        OpenRequest share = (OpenRequest) sheet[0].getArguments().getSerializable("data");
        assertEquals("https://h5.example/app/share/NewsDetails/?id=1101", share.getUrl());
        assertEquals("暑期少儿才艺培训指南", share.getTitle());
    }

    /** Favourited, the button shows another picture; taken off again, it shows the not-favourite one as before. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFavouriteTakenOffLooksOffAgain() {
        Application app = TestSession.start();
        CampaignDetailActivity signedOut = open(app);
        int off = middle(signedOut.favoriteIcon);   // signed out: the not-favourite picture
        TestSession.signInBySmsCode("13800000112");
        CampaignDetailActivity article = open(app);
        waitFor(() -> article.infoBean != null && middle(article.favoriteIcon) == off);   // its state asked
        article.favoriteLayout.performClick();
        waitFor(() -> article.favorited);
        int on = middle(article.favoriteIcon);
        article.favoriteLayout.performClick();
        waitFor(() -> !article.favorited);
        assertEquals(off, middle(article.favoriteIcon));
        assertNotEquals(off, on);
    }

    /** The article's body, as the stand-in sends it, is in the page its web view is given. */
    @Test
    public void anArticlesWebViewIsGivenItsBody() {
        Application app = TestSession.start();
        CampaignDetailActivity article = open(app);
        String page = TestSession.pageGiven(article, R.id.web_view);
        assertTrue(page, page.contains("<body><p>兴趣是最好的老师。选择兴趣班前，先带孩子试听。</p></body>"));
    }

    /** The back button lies in the left edge strip where a swipe back starts: a tap on it still closes the article. */
    @Test
    public void aTapOnTheBackButtonAtTheEdgeClosesTheArticle() {
        Application app = TestSession.start();
        CampaignDetailActivity article = open(app);
        waitFor(() -> article.infoBean != null);
        View back = article.findViewById(R.id.back_detail);
        TestSession.seenWhole(back, false);
        TestSession.touch(back);
        assertTrue(article.isFinishing());
    }

    private static int middle(View icon) {
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        return TestSession.drawn(icon).getPixel(at[0] + icon.getWidth() / 2, at[1] + icon.getHeight() / 2);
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
