package com.telvario.play.ui.cache;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import app.cache2.VideoCacheEntity;
import app.cache2.VideoCacheStore;

import backend.TestSession;

import com.telvario.lib_player.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

import layers.ErrorLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A cached item opens in landscape with the source its cache row gives (after the play-info request
 * of a consented app). A row holds a VOD video id, not a file, so the player has no address to play
 * and the error layer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheVideoPlayActivityTest {

    @Test
    public void aCachedItemGetsItsRowsSourceAndShowsTheErrorLayer() {
        Application app = TestSession.start();
        prefs.AppPreferences.getInstance(app).setShowPrivacy(false);
        VideoCacheEntity row = new VideoCacheEntity("1011");
        row.videoId = "vod-1011";
        row.title = "少儿绘画入门";
        VideoCacheStore.Companion.update(row);
        List<VideoCacheEntity> stored = new ArrayList<>();
        waitFor(() -> {
            VideoCacheStore.Companion.getEntry("1011", found -> {
                if (found != null) {
                    stored.add(found);
                }
            });
            return !stored.isEmpty();
        });

        Intent intent = new Intent(app, CacheVideoPlayActivity.class).putExtra("item_id", "1011");
        CacheVideoPlayActivity screen = Robolectric.buildActivity(CacheVideoPlayActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        waitFor(() -> screen.mPlayerView.getDataSource() != null);
        MediaSource source = screen.mPlayerView.getDataSource();
        assertNotNull(source);
        assertEquals("vod-1011", source.getVideoId());
        assertEquals("少儿绘画入门", source.getTitle());
        ErrorLayer error = screen.mPlayerView.getLayerManager().findLayer(ErrorLayer.class);
        waitFor(error::isShowing);
    }
}
