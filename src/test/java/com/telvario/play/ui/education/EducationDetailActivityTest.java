package com.telvario.play.ui.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static backend.PlayerScreens.STARTED;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import app.player.layer.ControlLayer;
import app.player.layer.PayLayer;
import config.AppConfig;

import backend.BackendStandIn;

import com.telvario.lib_player.source.VideoType;
import com.telvario.play.R;
import com.telvario.magic.core.Player;
import com.telvario.common.entity.VideoCommentListBean;
import com.telvario.play.ui.comment.EduCommentFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.PlayerScreens;
import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class EducationDetailActivityTest {

    private static final String PHONE = "13900139201";
    @Rule
    public final PlayerScreens screens = new PlayerScreens();

    private static Player player(EducationDetailActivity screen) {
        return screen.videoView.getPlayPresenter().player;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a phone
    public void aPaidCourseShowsThePayLayerUntilTheUserMayWatchItThenPlays() throws Exception {
        TestSession.signInBySmsCode(PHONE);

        EducationDetailActivity locked = screens.course("202");
        waitFor(() -> locked.videoView.getDataSource() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(VideoType.PAID, locked.videoView.getDataSource().getVideoType());
        assertTrue("the pay layer shows", locked.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
        // the cover over the player lets the pay button through: its orange is seen at its left edge
        TestSession.shows(locked, ""); // lays the screen out
        View pay = locked.videoView.getLayerManager().findLayer(PayLayer.class).payButton;
        int[] at = new int[2];
        pay.getLocationInWindow(at);
        int seen = TestSession.drawn(pay).getPixel(at[0] + 4, at[1] + pay.getHeight() / 2);
        assertTrue("the pay button is seen: " + Integer.toHexString(seen),
                Color.red(seen) > 150 && Color.red(seen) - Color.blue(seen) > 60);
        assertNull("no player is made for a locked course", player(locked));
        locked.finish();

        BackendStandIn.makeVip(PHONE, 30);
        EducationDetailActivity open = screens.course("202");
        waitFor(() -> player(open) != null && player(open).getState() == STARTED);
        assertEquals("the course plays", STARTED, player(open).getState());
        assertTrue(open.videoView.getDataSource().getUrl().endsWith("/media.example/course-202.mp4"));
        assertFalse(open.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
    }

    @Test
    public void aRelatedCourseOpensOnTheSamePage() {
        EducationDetailActivity screen = screens.course("201");
        tapRelated(screen, "舞蹈基本功");

        waitFor(() -> "202".equals(screen.itemId));
        EducationVideoFragment page = (EducationVideoFragment) screen.mFragments[0];
        waitFor(() -> page.educationBean != null && page.educationBean.getKnowledgeName().equals("舞蹈基本功"));
        assertNull("no programme screen opens", shadowOf(screens.app).getNextStartedActivity());
    }

    @Test
    public void theCoursePageShowsTheCoursesIntroAndItsCollectRowCollectsIt() {
        TestSession.signInBySmsCode(PHONE);
        EducationDetailActivity screen = screens.course("201");
        waitFor(() -> TestSession.shows(screen, "十节课学会色彩与构图") && TestSession.shows(screen, "更新到第1集")
                && TestSession.shows(screen, "第1集 少儿绘画入门"));
        screen.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> TestSession.shows(screen, "十节课学会色彩与构图")
                && "1".equals(((TextView) screen.findViewById(R.id.tv_collect_num)).getText().toString()));
    }

    @Test
    public void aFreeCoursePickedOnAPaidOnesPagePlaysAndListsItsOwnComments() {
        AppConfig.commentEnabled = true;
        TestSession.signInBySmsCode("13900139202");
        EducationDetailActivity screen = screens.course("202");
        waitFor(() -> screen.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
        tapRelated(screen, "少儿绘画入门");

        waitFor(() -> player(screen) != null && player(screen).getState() == STARTED);
        assertFalse("no pay layer on the free course", screen.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
        // full screen and back: the player comes back at the top of the page
        int[] top = new int[2];
        int[] back = new int[2];
        TestSession.shows(screen, ""); // lays the screen out
        screen.videoView.getLocationInWindow(top);
        View screenMode = screen.videoView.getLayerManager().findLayer(ControlLayer.class).screenModeIcon;
        screenMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screenMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSession.shows(screen, "");
        screen.videoView.getLocationInWindow(back);
        assertEquals("the player is back at the top of the page", top[1], back[1]);
        EduCommentFragment comments = (EduCommentFragment) screen.mFragments[1];
        waitFor(() -> comments.commentList.stream().anyMatch(item -> item instanceof VideoCommentListBean
                && "讲得很细致".equals(((VideoCommentListBean) item).getContent())));
    }

    /** Taps the related course of this title on the page's list, once the page's own course has come in. */
    private static void tapRelated(EducationDetailActivity screen, String title) {
        View[] row = new View[1];
        waitFor(() -> {
            if (screen.mFragments[0] != null && ((EducationVideoFragment) screen.mFragments[0]).pageList != null) {
                ((EducationVideoFragment) screen.mFragments[0]).pageList.scrollToPosition(4);
            }
            return (row[0] = TestSession.withText(screen, title)) != null
                    && ((EducationVideoFragment) screen.mFragments[0]).educationBean != null;
        });
        TestSession.rowOf(row[0]).performClick();
    }
}
