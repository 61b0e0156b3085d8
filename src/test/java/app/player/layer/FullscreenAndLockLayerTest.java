package app.player.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.play.ui.program.VideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.TestSession;
import user.UserSession;

/** A playing programme's fullscreen button and the lock over its bars. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenAndLockLayerTest {

    @After
    public void signOut() {
        UserSession.logout();
    }

    @Test
    public void theFullscreenButtonTurnsTheScreenAndTheLockHidesTheBarsUntilUnlocked() {
        Application app = TestSession.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 10));
        prefs.AppPreferences.getInstance(app).setShowPrivacy(false);
        TestSession.signInBySmsCode("13900139311");
        ARouter.getInstance().build("/program/tvPlayer").withString("videoId", "1011").navigation(app);
        VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, TestSession.nextStarted(app)).setup().get();
        LayerManager layers = screen.playerView.getLayerManager();
        TestSession.waitFor(() -> screen.playerView.getPlayPresenter().getMediaSource() != null
                && screen.playerView.getPlayPresenter().player.getState() == 3); // started

        layers.findLayer(ControlLayer.class).screenModeIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());

        LockLayer lock = layers.findLayer(LockLayer.class);
        lock.getOrCreateView().performClick();
        assertTrue(layers.isLocked());
        assertTrue(layers.findLayer(TitleBarLayer.class).getOrCreateView().getVisibility() != View.VISIBLE);
        lock.getOrCreateView().performClick();
        assertFalse(layers.isLocked());

        layers.findLayer(ControlLayer.class).screenModeIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
    }
}
