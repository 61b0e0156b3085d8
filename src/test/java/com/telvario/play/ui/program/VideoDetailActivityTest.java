package com.telvario.play.ui.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static backend.PlayerScreens.PAUSED;
import static backend.PlayerScreens.STARTED;
import static backend.PlayerScreens.state;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.player.layer.DanmakuLayer;
import app.player.layer.TitleBarLayer;
import app.player.layer.VipLayer;

import backend.BackendStandIn;

import com.telvario.base.network.ParameterParser;
import com.telvario.common.entity.VideoCommentListBean;
import com.telvario.common.ui.report.ReportActivity;
import com.telvario.play.R;
import com.telvario.play.net.PlayApiClient;
import com.telvario.play.ui.comment.VideoCommentFragment;

import config.AppConfig;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.PlayerScreens;
import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Rule
    public final PlayerScreens screens = new PlayerScreens();

    @Before
    public void commentsOn() {
        // as MainActivity sets it from the stand-in's comment_display_switch
        AppConfig.commentEnabled = true;
    }

    private static boolean lists(VideoCommentFragment comments, String text) {
        return comments.commentItems.stream().anyMatch(item -> item instanceof VideoCommentListBean
                && text.equals(((VideoCommentListBean) item).getContent()));
    }

    @Test
    public void aProgrammeOpenedByItsRoutePlaysListsItsCommentsAndAReplyPostsAndShows() throws Exception {
        TestSession.signInBySmsCode("13900139101");
        VideoDetailActivity screen = screens.playing("1011");
        assertEquals("the episode plays", STARTED, state(screen));
        assertTrue(screen.playerView.getDataSource().getUrl().endsWith("/media.example/video-1011.mp4"));

        screen.commentLayout.performClick();
        VideoCommentFragment comments = (VideoCommentFragment) screen.fragments[1];
        waitFor(() -> lists(comments, "孩子每期都看"));

        // tapping a comment opens the reply box
        int row = comments.commentItems.indexOf(comments.commentItems.stream()
                .filter(item -> item instanceof VideoCommentListBean).findFirst().get());
        PlayerScreens.reply(screen, row, "下一期什么时候播");
        waitFor(() -> lists(comments, "下一期什么时候播"));

        // a comment's menu reports it: the report screen shows the content and needs a category
        comments.commentRecycler.layout(0, 0, 1080, 1920);
        comments.commentRecycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent report = shadowOf(screens.app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        ReportActivity reportScreen = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        assertEquals(((VideoCommentListBean) comments.commentItems.get(row)).getContent(), ((TextView) reportScreen.findViewById(com.telvario.common.R.id.reportContent)).getText().toString());
        View submit = reportScreen.findViewById(com.telvario.common.R.id.btnSubmit);
        submit.performClick();
        assertFalse("no category picked", reportScreen.isFinishing());
        reportScreen.classifyAdapter.setSelectedPosition(2);
        submit.performClick();
        assertTrue(reportScreen.isFinishing());
    }

    @Test
    public void onesOwnCommentIsDeletedThroughItsConfirm() {
        TestSession.signInBySmsCode("13900139104");
        VideoDetailActivity screen = screens.programme("1011");
        waitFor(() -> screen.fragments[1] != null);   // the tabs come with the programme's answer
        VideoCommentFragment comments = (VideoCommentFragment) screen.fragments[1];
        // the tab loads page 1 as it is made; a tap before that page is in would load page 1 twice, and the
        // second, landing after the reply's reload, would list the reply again
        waitFor(() -> lists(comments, "孩子每期都看"));
        screen.commentLayout.performClick();
        PlayerScreens.reply(screen, comments.commentItems.indexOf(comments.commentItems.stream()
                .filter(item -> item instanceof VideoCommentListBean).findFirst().get()), "这条发错了");
        waitFor(() -> lists(comments, "这条发错了"));

        int own = comments.commentItems.indexOf(comments.commentItems.stream().filter(item -> item instanceof VideoCommentListBean
                && "这条发错了".equals(((VideoCommentListBean) item).getContent())).findFirst().get());
        comments.commentRecycler.layout(0, 0, 1080, 1920);
        comments.commentRecycler.findViewHolderForAdapterPosition(own).itemView.findViewById(R.id.iv_more).performClick();
        // the menu's third item, offered on one's own comments: delete
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestSession.confirm();
        waitFor(() -> !lists(comments, "这条发错了"));
        assertTrue(lists(comments, "孩子每期都看"));
    }

    @Test
    public void aPullToRefreshListsACommentPostedElsewhereSinceTheTabLoaded() {
        TestSession.signInBySmsCode("13900139105");
        VideoDetailActivity screen = screens.programme("1011");
        waitFor(() -> screen.fragments[1] != null);
        VideoCommentFragment comments = (VideoCommentFragment) screen.fragments[1];
        waitFor(() -> lists(comments, "孩子每期都看"));
        // the same programme commented from another phone
        Map<String, String> comment = new HashMap<>();
        comment.put("programSeasonId", comments.businessKey);
        comment.put("resItemId", comments.resItemId);
        comment.put("type", "0");
        comment.put("content", "别处新发的一条");
        PlayApiClient.getApiService().addVideoComment(ParameterParser.createRequestBodyFromMap(comment)).blockingFirst();

        comments.refreshLayout.autoRefresh();
        waitFor(() -> lists(comments, "别处新发的一条"));
        assertTrue(lists(comments, "孩子每期都看"));
    }

    @Test
    public void theShareButtonShowsTheEpisodesPoemForms() {
        VideoDetailActivity screen = screens.programme("1011");
        waitFor(() -> screen.videoDetail != null);
        screen.playerView.getLayerManager().findLayer(TitleBarLayer.class).shareView.performClick();
        waitFor(() -> screen.shareSheet != null && screen.shareSheet.getView() != null
                && TestSession.shows(screen.shareSheet.getView(), "诗词卡片"));
        assertTrue(TestSession.shows(screen.shareSheet.getView(), "名句海报"));
    }

    @Test
    public void aVipProgrammeIsLockedForAnUnpaidUserAndPlaysForAVip() throws Exception {
        TestSession.signInBySmsCode("13900139102");
        VideoDetailActivity locked = screens.programme("1031");
        waitFor(() -> locked.playerView.getDataSource() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> locked.playerView.getLayerManager().findLayer(VipLayer.class).isShowing());
        assertTrue(locked.playerView.isVipLocked());
        assertTrue("the VIP badge shows", locked.playerView.getLayerManager().findLayer(VipLayer.class).isShowing());
        assertEquals("playback stops at the preview limit", PAUSED, state(locked));
        locked.finish();

        BackendStandIn.makeVip("13900139102", 30);
        VideoDetailActivity vip = screens.programme("1031");
        // the clock stands until the VIP answer is in: the screen resumes where the preview stopped,
        // and a progress tick before the answer would hold the player at the preview limit
        waitFor(() -> vip.playerView.getDataSource() != null && vip.playerView.getDataSource().isVipUser(), Duration.ZERO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(vip.playerView.isVipLocked());
        assertEquals("a VIP watches on", STARTED, state(vip));
    }

    @Test
    public void aSentDanmakuShowsOnThePlayerAndComesBackAtItsMoment() {
        TestSession.signInBySmsCode("13900139103");
        VideoDetailActivity screen = screens.playing("1011");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.danmuButton.performClick();
        // the dialog asks for the keyboard 200 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        screen.danmuDialog.et_content.setText("主持人好可爱");
        long at = screen.playerView.getCurrentPosition();
        screen.danmuDialog.tv_send.performClick();
        DanmakuLayer layer = screen.playerView.getLayerManager().findLayer(DanmakuLayer.class);
        // the items the danmaku view draws on the player
        waitFor(() -> layer.drawerFactory.getResult().getItems().stream().anyMatch(item -> "主持人好可爱".contentEquals(item.text)));
        screen.finish();

        VideoDetailActivity again = screens.playing("1011");
        DanmakuLayer reopened = again.playerView.getLayerManager().findLayer(DanmakuLayer.class);
        waitFor(() -> reopened.danmuItems != null && !reopened.danmuItems.isEmpty());
        assertEquals("主持人好可爱", reopened.danmuItems.get(0).getContent());
        assertEquals("shown again at the moment it was sent", at, reopened.danmuItems.get(0).getTime());
    }

    @Test
    public void theInfoRowShowsHowOftenTheEpisodeWasPlayedNotItsLength() {
        VideoDetailActivity screen = screens.programme("1011");
        VideoFragment videoTab = (VideoFragment) screen.fragments[0];
        waitFor(() -> TestSession.shows(screen, "更新到第2集"));
        // the stand-in counts no plays; the episode lasts 1500 s
        assertEquals(1500, videoTab.adapter.currentVideo.duration);
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_play_time)).getText().toString());
    }

    @Test
    public void anEpisodePlayedToItsEndGoesOnToTheNextOne() {
        VideoDetailActivity screen = screens.playing("1011");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(() -> state(screen) == STARTED && screen.playerView.getDataSource().getUrl().endsWith("/video-1012.mp4"));
        // the info row under the player follows it
        VideoFragment videoTab = (VideoFragment) screen.fragments[0];
        waitFor(() -> "第2期".equals(videoTab.adapter.currentVideo.title));
    }
}
