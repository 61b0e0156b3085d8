package com.telvario.lib_player.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.playback.PlayPresenter;
import app.player.layer.DanmakuLayer;
import app.player.layer.LayerManager;
import app.player.layer.PayLayer;

import com.telvario.lib_player.danmaku.entity.DanmuItem;
import com.telvario.lib_player.danmaku.widget.DanmakuView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.VideoType;

import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {

    static final String URL = "http://127.0.0.1/media/programme.mp4";

    private PlayerView view;
    private LayerManager layers;
    private PlayPresenter presenter;

    @Before
    public void playerOnAScreen() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60_000, 10));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new PlayerView(activity);
        activity.setContentView(view);
        layers = new LayerManager(activity);
        layers.addLayer(new PayLayer());
        layers.bindPlayerView(view);
        presenter = new PlayPresenter();
        view.attachPresenter(presenter);
    }

    private MediaSource source(VideoType type) {
        MediaSource source = new MediaSource.Builder().setId("p1").setVideoId("p1").setMediaType(1).setUrl(URL).buildUrlSource();
        source.setVideoType(type);
        return source;
    }

    @Test
    public void aFreeProgrammePlaysWithItsPictureUnderTheLayers() {
        view.setDataSource(source(VideoType.FREE));
        view.resumePlayback();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(view.isPrepared());
        assertEquals(3, presenter.player.getState());
        // the render view sits under the layers' container
        assertEquals(presenter.getRenderView().getView(), view.getChildAt(0));
        assertFalse(layers.findLayer(PayLayer.class).isShowing());
    }

    @Test
    public void aPaidProgrammeShowsThePayLayerAndStaysLocked() {
        view.setDataSource(source(VideoType.PAID));
        view.resumePlayback();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(layers.findLayer(PayLayer.class).isShowing());
        assertNull(presenter.player);
        assertFalse(view.canPlay());
        // asking again keeps it locked
        view.resumePlayback();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertNull(presenter.player);
        assertFalse(view.isPrepared());
    }

    /** A free programme playing in a plain activity, with only the danmaku layer over it. */
    private PlayerView playingWithDanmakuLayer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayerView player = new PlayerView(activity);
        activity.setContentView(player);
        PlayPresenter playPresenter = new PlayPresenter();
        player.attachPresenter(playPresenter);
        LayerManager manager = new LayerManager(activity);
        manager.addLayer(new DanmakuLayer());
        manager.bindPlayerView(player);
        player.setDataSource(source(VideoType.FREE));
        player.resumePlayback();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return player;
    }

    @Test
    public void aPlayingProgrammeShowsTheDanmakuItWasGiven() {
        PlayerView player = playingWithDanmakuLayer();
        LayerManager manager = player.getLayerManager();

        List<DanmuItem> items = new ArrayList<>();
        for (String text : new String[]{"hello", "world"}) {
            DanmuItem item = new DanmuItem();
            item.setContent(text);
            item.setColor("#FF7A45");
            items.add(item);
        }
        player.addDanmuList(items);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        DanmakuView danmaku = manager.findLayer(DanmakuLayer.class).danmakuView;
        SystemClock.sleep(500);
        assertEquals(2, danmaku.getVisibleItems().size());
        assertEquals("hello", danmaku.getVisibleItems().get(0).text);
    }

    @Test
    public void theDanmakuStandStillWhileTheUserPausesAndMoveOnWhenPlayResumes() {
        PlayerView player = playingWithDanmakuLayer();
        LayerManager manager = player.getLayerManager();
        DanmuItem item = new DanmuItem();
        item.setContent("hello");
        List<DanmuItem> items = new ArrayList<>();
        items.add(item);
        player.addDanmuList(items);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        DanmakuView danmaku = manager.findLayer(DanmakuLayer.class).danmakuView;

        player.pausePlayer(); // the play button's pause, as a double tap on the picture gives
        shadowOf(Looper.getMainLooper()).idle();
        long paused = danmaku.getCurrentTime();
        SystemClock.sleep(300);
        assertEquals(paused, danmaku.getCurrentTime());

        player.resumePlayback();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        SystemClock.sleep(300);
        assertTrue(danmaku.getCurrentTime() >= paused + 300);
    }
}
