package com.telvario.play.ui.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telvario.lib_player.source.VideoType;
import com.telvario.play.ui.comment.EduCommentFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.player.layer.PayLayer;
import backend.PlayerScreens;
import backend.TestSession;
import config.AppConfig;

/**
 * The course screen's two tabs (details on the video tab, comments on the comment tab) and its pay
 * sheet, opened from the pay layer of a paid course, which pays with the way tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationTabsAndPayTest {

    @Rule
    public final PlayerScreens screens = new PlayerScreens();

    @Before
    public void commentsOn() {
        AppConfig.commentEnabled = true;
    }

    @Test
    public void theVideoTabShowsTheCourseAndTheCommentTabItsComments() {
        TestSession.signInBySmsCode("13900139211");
        EducationDetailActivity screen = screens.course("201");
        TestSession.waitFor(() -> screen.mFragments[0] instanceof EducationVideoFragment
                && ((EducationVideoFragment) screen.mFragments[0]).educationBean != null);
        EducationVideoFragment details = (EducationVideoFragment) screen.mFragments[0];
        assertEquals("少儿绘画入门", details.educationBean.getKnowledgeName());
        // a tall list, so that the info row under the banner is laid out too
        TestSession.waitFor(() -> layOut(details.pageList) && TestSession.shows(details.pageList, "少儿绘画入门"));

        screen.findViewById(com.telvario.play.R.id.tv_comment_tag).performClick();
        EduCommentFragment comments = (EduCommentFragment) screen.mFragments[1];
        TestSession.waitFor(() -> comments.recyclerView != null && layOut(comments.recyclerView)
                && TestSession.shows(comments.recyclerView, "讲得很细致"));
    }

    private static boolean layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return true;
    }

    @Test
    public void thePayLayersButtonShowsThePriceAndAnUnpaidPaymentLeavesTheCourseLocked() {
        TestSession.signInBySmsCode("13900139212");
        EducationDetailActivity screen = screens.course("202");
        TestSession.waitFor(() -> screen.videoView.getDataSource() != null
                && screen.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());

        screen.videoView.getLayerManager().findLayer(PayLayer.class).payButton.performClick();
        PayDialog[] sheet = new PayDialog[1];
        TestSession.waitFor(() -> (sheet[0] = (PayDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("PayDialog")) != null && sheet[0].priceText.getText().length() > 0);
        assertTrue(sheet[0].priceText.getText().toString(), sheet[0].priceText.getText().toString().startsWith("¥99"));

        // the row tapped is the way paid: WeChat Pay, which this device lacks, then Alipay, which answers unpaid
        TestSession.tap(sheet[0].wechatPayText);
        sheet[0].payButton.performClick();
        TestSession.waitFor(() -> "您未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet[0].isAdded());
        TestSession.tap(sheet[0].aliPayText);
        sheet[0].payButton.performClick();
        TestSession.waitFor(() -> !sheet[0].isAdded());
        assertEquals(VideoType.PAID, screen.videoView.getDataSource().getVideoType());
        assertTrue("still locked", screen.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
    }
}
