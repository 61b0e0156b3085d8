package player.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvario.lib_player.render.IRenderView;
import com.telvario.lib_player.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import player.PlayerCore;

@RunWith(RobolectricTestRunner.class)
public class PlayerEngineTest {

    static final String URL = "http://127.0.0.1/media/video.mp4";

    static final class Recorder implements PlayerCore.NativePlayerSimpleEventListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onError(@NotNull PlayerCore mp, int code, @NotNull String extra) {
            calls.add("error:" + mp.getPlaybackInfo().getState());
        }

        @Override
        public void onVideoSizeChanged(@NotNull PlayerCore mp, int width, int height) {
        }

        @Override
        public void onRenderViewCreated(@NotNull IRenderView renderView) {
            calls.add("view");
        }

        @Override
        public void onPrepared(@NotNull PlayerCore mp) {
            calls.add("prepared");
        }

        @Override
        public void onBufferingStart(@NotNull PlayerCore mp) {
        }

        @Override
        public void onBufferingUpdate(@NotNull PlayerCore mp, int progress) {
        }

        @Override
        public void onCompletion(@NotNull PlayerCore mp) {
            calls.add("completed");
        }
    }

    private static MediaSource source(String url) {
        return new MediaSource.Builder().setId("7").setVideoId("7").setUrl(url).buildUrlSource();
    }

    @Test
    public void preparesStartsPausesAndCompletesThroughTheStateCodesThePlayerReads() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 10));
        PlayerCore engine = new PlayerEngine.Builder(RuntimeEnvironment.getApplication(), source(URL)).create();
        Recorder recorder = new Recorder();
        engine.setListener(recorder);
        assertEquals(0, engine.getPlaybackInfo().getState());
        engine.prepare(source(URL));
        assertEquals(1, engine.getPlaybackInfo().getState());
        assertNotNull(engine.getRenderView());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertEquals(2, engine.getPlaybackInfo().getState());
        assertTrue(engine.isReady());
        assertEquals(3000, engine.getDuration());

        engine.start();
        assertEquals(3, engine.getPlaybackInfo().getState());
        engine.pause();
        assertEquals(4, engine.getPlaybackInfo().getState());
        engine.start();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals(5, engine.getPlaybackInfo().getState());
        assertEquals(List.of("view", "prepared", "completed"), recorder.calls);

        engine.release();
        assertEquals(8, engine.getPlaybackInfo().getState());
        assertFalse(engine.isCompleted());
    }

    @Test
    public void aSourceWithoutAddressReportsTheErrorBeforeTurningToErrorState() {
        PlayerCore engine = new PlayerEngine.Builder(RuntimeEnvironment.getApplication(), source("")).create();
        Recorder recorder = new Recorder();
        engine.setListener(recorder);
        engine.prepare(source(""));
        assertEquals(List.of("view", "error:0"), recorder.calls);
        assertEquals(6, engine.getPlaybackInfo().getState());
        assertFalse(engine.isCompleted());
    }
}
