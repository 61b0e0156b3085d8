/*
 * Wraps one MediaPlayer and tracks play state in its own playing flag. loadSource resets the
 * player and prepares it synchronously, and the prepared listener then sets playing and starts
 * playback, so loading a file also plays it. The completion listener restarts playback by hand
 * when looping is set and otherwise clears playing. In both cases it then notifies the optional
 * CompletionCallback.
 */
package app.game;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 音频播放器
 */
public class AudioPlayer {

    public interface CompletionCallback {
        void onComplete();
    }

    public MediaPlayer mediaPlayer;
    public boolean playing;
    public boolean looping;
    public CompletionCallback completionListener;

    public AudioPlayer() {
        playing = false;
        looping = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                playing = true;
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Looping is done here, not with MediaPlayer.setLooping, so the completion
                // callback still fires at the end of each pass.
                if (looping){
                    mediaPlayer.start();
                } else {
                    playing = false;
                }
                if (completionListener != null){
                    completionListener.onComplete();
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause(){
        playing = false;
        mediaPlayer.pause();
    }

    /**
     * After release the MediaPlayer cannot be used again, so this object is finished once this
     * returns.
     */
    public void release(){
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    public void seekTo(int startTime){
        mediaPlayer.seekTo(startTime);
    }

    public void setLooping(boolean looping){
        this.looping = looping;
    }

    public void loadSource(String file){
        // reset returns the player to its idle state, which setDataSource requires when a second
        // file is loaded.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(file);
            mediaPlayer.prepare();
        } catch (IOException e) {
            // On an IOException the error is only printed, playback does not start, and playing
            // keeps its previous value.
            e.printStackTrace();
        }
    }

    public void setMuted(boolean muted) {
        if (muted){
            mediaPlayer.setVolume(0,0);
        } else {
            mediaPlayer.setVolume(1,1);
        }
    }

    public void start(){
        playing = true;
        mediaPlayer.start();
    }

    public void setOnCompletionListener(CompletionCallback listener){
        this.completionListener = listener;
    }

}
