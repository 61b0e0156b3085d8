package com.telvario.play.ui.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.player.layer.PayLayer;

import backend.BackendStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.lib_player.source.VideoType;
import com.telvario.magic.core.Player;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class EducationDetailActivityTest {

    private static final String PHONE = "13900139201";
    /** The player's started state (PlayerEngine). */
    private static final int STARTED = 3;

    private Application app;

    @Before
    public void startBackend() {
        app = TestSession.start();
        prefs.AppPreferences.getInstance(app).setShowPrivacy(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 10));
    }

    private EducationDetailActivity open(String knowledgeId) {
        ARouter.getInstance().build("/fanschool/detail").withString("knowledgeId", knowledgeId).navigation(app);
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the route starts the course screen", intent[0]);
        return Robolectric.buildActivity(EducationDetailActivity.class, intent[0]).setup().get();
    }

    private static Player player(EducationDetailActivity screen) {
        return screen.videoView.getPlayPresenter().player;
    }

    @Test
    public void aPaidCourseShowsThePayLayerUntilTheUserMayWatchItThenPlays() throws Exception {
        TestSession.signInBySmsCode(PHONE);

        EducationDetailActivity locked = open("202");
        waitFor(() -> locked.videoView.getDataSource() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(VideoType.PAID, locked.videoView.getDataSource().getVideoType());
        assertTrue("the pay layer shows", locked.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
        assertNull("no player is made for a locked course", player(locked));
        locked.finish();

        BackendStandIn.makeVip(PHONE, 30);
        EducationDetailActivity open = open("202");
        waitFor(() -> player(open) != null && player(open).getState() == STARTED);
        assertEquals("the course plays", STARTED, player(open).getState());
        assertTrue(open.videoView.getDataSource().getUrl().endsWith("/media.example/course-202.mp4"));
        assertFalse(open.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
    }
}
