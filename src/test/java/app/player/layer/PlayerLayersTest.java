package app.player.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import com.telvario.lib_player.layer.MoreMenuLayer;
import com.telvario.play.ui.program.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.playback.PlayPresenter;
import app.player.layer2.AbstractPlayerLayer;
import backend.PlayerScreens;
import backend.TestSession;

/**
 * The layers over a playing programme: the cover until it plays, the watermark, the fullscreen button and the
 * landscape bar's play button (tapped where they show), the lock over its bars, the bars hiding after 5 s alone, the volume drag.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLayersTest {

    @Rule
    public final PlayerScreens screens = new PlayerScreens();

    private VideoDetailActivity open(String phone, String videoId) {
        TestSession.signInBySmsCode(phone);
        return screens.programme(videoId);
    }

    private VideoDetailActivity playing(String phone, String videoId) {
        TestSession.signInBySmsCode(phone);
        return screens.playing(videoId);
    }

    /** The layer's view sits in the layer container that the manager put inside the player view. */
    private static void assertInsideThePlayer(VideoDetailActivity screen, AbstractPlayerLayer layer) {
        View container = (View) layer.getOrCreateView().getParent();
        assertSame(screen.playerView.getLayerManager().getContainer(), container);
        assertSame(screen.playerView, container.getParent());
    }

    /** A finger's tap on the middle of {@code control} where the laid out screen shows it. */
    private static void touch(VideoDetailActivity screen, View control) {
        TestSession.shows(screen, ""); // lays the screen out
        TestSession.touch(control);
    }

    @Test
    public void theCoverShowsOverThePlayerFromTheSourceOnAndFadesOutOncePlaybackStarts() {
        VideoDetailActivity screen = open("13900139313", "1011");
        PlaceholderLayer cover = screen.playerView.getLayerManager().findLayer(PlaceholderLayer.class);
        TestSession.waitFor(cover::isShowing, Duration.ZERO); // the clock stands: playback has not started
        assertInsideThePlayer(screen, cover);
        View picture = cover.getOrCreateView();
        assertEquals(1f, picture.getAlpha(), 0f);

        TestSession.waitFor(() -> picture.getAlpha() < 1f); // started: the cover fades
        TestSession.waitFor(() -> !cover.isShowing());
        assertEquals(3, screen.playerView.getPlayPresenter().player.getState());
    }

    @Test
    public void aProgrammesWatermarkShowsOverThePictureOncePlaybackStarts() {
        VideoDetailActivity screen = playing("13900139314", "1021");
        WatermarkLayer watermark = screen.playerView.getLayerManager().findLayer(WatermarkLayer.class);
        TestSession.waitFor(watermark::isShowing);
        assertInsideThePlayer(screen, watermark);
        TestSession.waitFor(() -> watermark.watermarkView.getDrawable() != null);
    }

    @Test
    public void theFullscreenButtonTurnsTheScreenAndTheLockHidesTheBarsUntilUnlocked() {
        VideoDetailActivity screen = playing("13900139311", "1011");
        LayerManager layers = screen.playerView.getLayerManager();
        int[] top = new int[2];
        TestSession.shows(screen, ""); // lays the screen out
        screen.playerView.getLocationInWindow(top);

        touch(screen, layers.findLayer(ControlLayer.class).screenModeIcon);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());

        // the landscape bar's play button pauses the programme, and plays it again
        FullscreenControlLayer bar = layers.findLayer(FullscreenControlLayer.class);
        View window = screen.getWindow().getDecorView(); // a screen wider than the picture keeps the bar on it
        window.measure(View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1480, 720);
        int[] at = new int[2];
        bar.getOrCreateView().getLocationInWindow(at);
        assertTrue(at[1] + bar.getOrCreateView().getHeight() <= 720);
        PlayPresenter presenter = screen.playerView.getPlayPresenter();
        touch(screen, bar.playStateButton);
        TestSession.waitFor(() -> presenter.player.getState() != 3);
        assertFalse(layers.findLayer(CastLayer.class).isShowing());
        touch(screen, bar.playStateButton);
        TestSession.waitFor(() -> presenter.player.getState() == 3);
        bar.rateText.performClick(); // its quality word opens the more menu
        assertTrue(layers.findLayer(MoreMenuLayer.class).isShowing());

        LockLayer lock = layers.findLayer(LockLayer.class);
        lock.getOrCreateView().performClick();
        assertTrue(layers.isLocked());
        assertTrue(layers.findLayer(TitleBarLayer.class).getOrCreateView().getVisibility() != View.VISIBLE);
        lock.getOrCreateView().performClick();
        assertFalse(layers.isLocked());
        assertTrue(bar.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // left alone for 5 s, the bars hide
        assertFalse(bar.isShowing());
        assertFalse(layers.findLayer(TitleBarLayer.class).isShowing());

        layers.findLayer(ControlLayer.class).screenModeIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        int[] back = new int[2];
        TestSession.shows(screen, "");
        screen.playerView.getLocationInWindow(back);
        assertEquals("the player is back at the top of the page", top[1], back[1]);
    }

    @Test
    public void aDragUpOnThePicturesRightHalfTurnsTheVolumeUpAndOnItsLeftHalfTheBrightness() {
        VideoDetailActivity screen = playing("13900139312", "1011");
        PlayPresenter presenter = screen.playerView.getPlayPresenter();
        presenter.setVolume(0.2f);
        GestureOverlay gestures = screen.playerView.getLayerManager().findLayer(GestureOverlay.class);
        View picture = gestures.getOrCreateView();
        TestSession.shows(screen, ""); // lays the screen out

        float x = screen.getResources().getDisplayMetrics().widthPixels * 0.75f;
        float bottom = picture.getHeight() - 1;
        long down = SystemClock.uptimeMillis();
        gestures.touchListener.onTouch(picture, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int step = 1; step <= 4; step++) {
            gestures.touchListener.onTouch(picture, MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    x, bottom - step * bottom / 8, 0));
        }
        assertTrue("volume " + presenter.player.getVolume(), presenter.player.getVolume() > 0.5f);
        assertEquals(1f, presenter.player.getSpeed(), 0.001f);
        gestures.touchListener.onTouch(picture, MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, bottom / 2, 0));

        // the left half is the screen's brightness
        float left = x / 3;
        down = SystemClock.uptimeMillis();
        gestures.touchListener.onTouch(picture, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, left, bottom, 0));
        for (int step = 1; step <= 4; step++) {
            gestures.touchListener.onTouch(picture, MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    left, bottom - step * bottom / 8, 0));
        }
        float brightness = screen.getWindow().getAttributes().screenBrightness;
        assertTrue("brightness " + brightness, brightness > 0.5f);
    }
}
