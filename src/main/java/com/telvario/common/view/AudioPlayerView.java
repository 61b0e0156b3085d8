package com.telvario.common.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.IOException;

/**
 * Plays back a recorded voice comment before it is sent: setUrl names the file, play starts it
 * from the beginning, stop ends it, release frees the player. The text shows whether it plays.
 */
public class AudioPlayerView extends AppCompatTextView {

    public String url;
    public MediaPlayer player;

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#1E88E5"));
        showPlaying(false);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void play() {
        stop();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> stop());
        try {
            player.setDataSource(url);
            player.prepare();
            player.start();
            showPlaying(true);
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        showPlaying(false);
    }

    public void release() {
        stop();
    }

    private void showPlaying(boolean playing) {
        setText(playing ? "播放中" : "试听");
    }
}
