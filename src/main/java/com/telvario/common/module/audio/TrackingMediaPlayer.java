/*
 * Wraps MediaPlayer to record its last known state, which MediaPlayer itself does not expose. Each
 * overridden call records the new state only after the superclass call returns. The class
 * registers itself as the real completion listener, marks COMPLETED and then forwards to the
 * listener stored through setOnCompletionListener.
 */
package com.telvario.common.module.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * MediaPlayer Wrapper, 类似状态机, 能识别当前状态
 */
public class TrackingMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener {

    public enum PlayerState {
        IDLE,
        INITIALIZED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED;
    }

    public OnCompletionListener completionListener;
    /**
     * prepare and prepareAsync are not overridden, so the state stays INITIALIZED through
     * preparation until start is called.
     */
    public PlayerState state = PlayerState.IDLE;

    public TrackingMediaPlayer() {
        super();
        // Registers through super because this class's own override only stores the listener.
        super.setOnCompletionListener(this);
    }

    public PlayerState getState() {
        return state;
    }


    @Override
    public void onCompletion(MediaPlayer player) {
        state = PlayerState.COMPLETED;
        if (completionListener != null) completionListener.onCompletion(player);
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        state = PlayerState.PAUSED;
    }

    @Override
    public void reset() {
        super.reset();
        state = PlayerState.IDLE;
    }

    @Override
    public void setDataSource(String dataSource) throws
            IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(dataSource);
        state = PlayerState.INITIALIZED;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // Only stores the listener; the one registered in the constructor keeps receiving
        // completions and forwards them to the latest stored listener.
        completionListener = listener;
    }

    @Override
    public void start() {
        super.start();
        state = PlayerState.STARTED;
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        state = PlayerState.STOPPED;
    }

}
