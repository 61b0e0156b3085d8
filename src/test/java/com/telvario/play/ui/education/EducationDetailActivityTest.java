package com.telvario.play.ui.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static backend.PlayerScreens.STARTED;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.player.layer.PayLayer;

import backend.BackendStandIn;

import com.telvario.lib_player.source.VideoType;
import com.telvario.magic.core.Player;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void aPaidCourseShowsThePayLayerUntilTheUserMayWatchItThenPlays() throws Exception {
        TestSession.signInBySmsCode(PHONE);

        EducationDetailActivity locked = screens.course("202");
        waitFor(() -> locked.videoView.getDataSource() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(VideoType.PAID, locked.videoView.getDataSource().getVideoType());
        assertTrue("the pay layer shows", locked.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
        assertNull("no player is made for a locked course", player(locked));
        locked.finish();

        BackendStandIn.makeVip(PHONE, 30);
        EducationDetailActivity open = screens.course("202");
        waitFor(() -> player(open) != null && player(open).getState() == STARTED);
        assertEquals("the course plays", STARTED, player(open).getState());
        assertTrue(open.videoView.getDataSource().getUrl().endsWith("/media.example/course-202.mp4"));
        assertFalse(open.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
    }
}
