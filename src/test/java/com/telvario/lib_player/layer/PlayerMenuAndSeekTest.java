package com.telvario.lib_player.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telvario.lib_player.R;
import com.telvario.lib_player.widgets.ProgressSeekBar;
import com.telvario.play.ui.program.VideoDetailActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.player.layer.ControlLayer;
import app.player.layer.TitleBarLayer;
import app.playback.PlayPresenter;
import backend.PlayerScreens;
import backend.TestSession;

/**
 * The controls over a playing programme: the more-menu's speed and volume (a tap on the menu itself keeps it
 * open), and the control layer's seek bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerMenuAndSeekTest {

    @Rule
    public final PlayerScreens screens = new PlayerScreens();

    private VideoDetailActivity playing() {
        TestSession.signInBySmsCode("13900139301");
        return screens.playing("1011");
    }

    @Test
    public void theMenusSpeedAndVolumeReachThePlayer() {
        VideoDetailActivity screen = playing();
        PlayPresenter presenter = screen.playerView.getPlayPresenter();
        MoreMenuLayer menu = screen.playerView.getLayerManager().findLayer(MoreMenuLayer.class);
        screen.playerView.getLayerManager().findLayer(TitleBarLayer.class).menuView.performClick();
        assertTrue("the menu shows", menu.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // it slides in
        TestSession.tap(menu.getOrCreateView().findViewById(R.id.rg_speed));   // a tap on the menu between its buttons
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue("the menu stays", menu.isShowing());

        menu.getOrCreateView().findViewById(R.id.rb_speed_twice).performClick();
        assertEquals(2f, presenter.player.getSpeed(), 0.001f);

        SeekBar voice = menu.getOrCreateView().findViewById(R.id.seek_voice);
        shadowOf(voice).getOnSeekBarChangeListener().onProgressChanged(voice, 40, true);
        assertEquals(0.4f, presenter.player.getVolume(), 0.001f);
    }

    @Test
    public void draggingTheSeekBarMovesPlaybackToWhereItWasLetGoAndTheTimeGoesOn() {
        VideoDetailActivity screen = playing();
        ProgressSeekBar bar = screen.playerView.getLayerManager().findLayer(ControlLayer.class).seekBar;
        TestSession.waitFor(() -> bar.duration > 0);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax() / 2);
        drag.onStopTrackingTouch(bar);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int position = screen.playerView.getPlayPresenter().player.getCurrentPosition();
        assertTrue("at " + position, position >= 29_000 && position <= 31_000);

        // the shown time goes on from there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500));
        TextView time = screen.playerView.findViewById(R.id.info_position);
        assertTrue(time.getText() + "", time.getText().toString().compareTo("00:32") >= 0);
    }
}
