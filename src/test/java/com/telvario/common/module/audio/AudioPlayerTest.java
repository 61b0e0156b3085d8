package com.telvario.common.module.audio;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.telvario.base.network.ServerConfig;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void aVoiceCommentPlaysTheAddressTheBackendGivesAndPauses() {
        // what the app's start does before its first request
        TestSession.start();
        // the media the backend names for clip 1011; the device plays it for three seconds
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServerConfig.server() + "/media.example/video-1011.mp4"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<String> states = new ArrayList<>();
        AudioPlayer player = AudioPlayer.getInstance();
        player.setPlaylist(Collections.singletonList("1011"));
        player.setOnPlayStateListener(new AudioPlayer.OnPlayStateListener() {
            @Override
            public void start() {
                states.add("start");
            }

            @Override
            public void pause() {
                states.add("pause");
            }

            @Override
            public void stop() {
                states.add("stop");
            }
        });

        player.play();
        TestSession.waitFor(() -> !states.isEmpty());
        assertEquals(TrackingMediaPlayer.PlayerState.STARTED, player.getState());
        player.pause2();

        assertEquals(TrackingMediaPlayer.PlayerState.PAUSED, player.getState());
        assertEquals(List.of("start", "pause"), states);
    }
}
