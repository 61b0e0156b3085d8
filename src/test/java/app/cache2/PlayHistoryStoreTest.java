package app.cache2;

import static org.junit.Assert.assertFalse;

import com.telvario.play.ui.program.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.playback.PlayPresenter;
import app.player.layer.CastLayer;
import app.player.layer.ControlLayer;
import backend.PlayerScreens;
import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryStoreTest {

    @Rule
    public final PlayerScreens screens = new PlayerScreens();

    @Test
    public void theButtonsPauseKeepsTheProgrammesPlace() {
        TestSession.signInBySmsCode("13900139313");
        VideoDetailActivity screen = screens.playing("1011");
        PlayPresenter presenter = screen.playerView.getPlayPresenter();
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
