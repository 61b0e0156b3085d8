package app.cache2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.play.ui.program.VideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.playback.PlayPresenter;
import app.player.layer.CastLayer;
import app.player.layer.ControlLayer;
import backend.TestSession;
import user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryStoreTest {

    @After
    public void signOut() {
        UserSession.logout();
    }

    @Test
    public void theButtonsPauseKeepsTheProgrammesPlace() {
        Application app = TestSession.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 10));
        prefs.AppPreferences.getInstance(app).setShowPrivacy(false);
        TestSession.signInBySmsCode("13900139313");
        ARouter.getInstance().build("/program/tvPlayer").withString("videoId", "1011").navigation(app);
        VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, TestSession.nextStarted(app)).setup().get();
        PlayPresenter presenter = screen.playerView.getPlayPresenter();
        TestSession.waitFor(() -> presenter.getMediaSource() != null && presenter.player.getState() == 3); // started
        presenter.player.seekTo(30_000);
        TestSession.waitFor(() -> presenter.player.getCurrentPosition() >= 30_000);

        screen.playerView.getLayerManager().findLayer(ControlLayer.class).stateIcon.performClick();
        assertFalse(screen.playerView.getLayerManager().findLayer(CastLayer.class).isShowing()); // the cast screen only casts

        int[] kept = {-1};
        TestSession.waitFor(() -> {
            PlayHistoryStore.Companion.getEntry(presenter.getMediaSource().getId(), entry -> {
                if (entry != null && entry.getPosition() != null) kept[0] = entry.getPosition();
            });
            return kept[0] >= 30_000;
        });
    }
}
