/*
 * Plays a list of audio items one at a time through a single shared instance held by
 * InstanceHolder. Each playlist entry is sent to the server as a videoId. loadAndPlay resets the
 * player and requests a play address, onData resolves that address with urlResolver, openSource
 * sets it as the data source and prepares it asynchronously, and onPrepared calls startPlayer,
 * which requests audio focus and starts playback. getNextUrl moves currentIndex according to
 * playOrder, and onError releases the player and advances to the next item. Play and stop changes
 * are posted as EventMessage on the EventBus and passed to the single OnPlayStateListener.
 */
package com.telvario.common.module.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import network.ApiServices;
import network.JsonRequestBuilder;
import network.ResultObserver;

import com.alibaba.fastjson.JSONObject;
import com.telvario.base.BaseApplication;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.entity.EventMessage;

import app.util.Logger;
import app.util2.ToastUtil;

import okhttp3.RequestBody;

import io.datasource.UrlResolver;

import media.AudioFocusHelper;
import media.UrlResolverFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    /**
     * Created lazily by loadAndPlay through initPlayer and set to null by release, so the first
     * use after a release builds a fresh player.
     */
    public TrackingMediaPlayer player;

    /**
     * Not range-checked; getUrlAt returns null for an index outside the playlist, and loadAndPlay
     * treats null as nothing to play.
     */
    public int currentIndex;
    public List<String> playlist;
    public PlayOrder playOrder = PlayOrder.ORDER;
    public OnPlayStateListener playStateListener;
    /**
     * Focus gain resumes only a paused player, transient and permanent loss both pause, and other
     * focus codes are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Logger.log("audioFocusChangeListener AudioManager.AUDIOFOCUS_GAIN");
                    resume();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.log("audioFocusChangeListener AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                    pause2();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Logger.log("audioFocusChangeListener AudioManager.AUDIOFOCUS_LOSS");
                    pause2();
                    break;
            }
        }
    };
    public AudioFocusHelper audioFocusHelper;
    public UrlResolver urlResolver;

    public static AudioPlayer getInstance() {
        return InstanceHolder.getInstance();
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * With three items and currentIndex 2, ORDER moves to 3 and returns null, LOOP wraps to
     * (2+1)%3 = 0, and REPEAT stays at 2. LOOP and RANDOM need a non-null, non-empty playlist,
     * because a size of 0 divides by zero or makes nextInt throw.
     */
    public final String getNextUrl() {
        String nextUrl = null;
        switch (playOrder) {
            case ORDER:
                nextUrl = getUrlAt(++currentIndex);
                break;
            case LOOP:
                currentIndex = (currentIndex + 1) % playlist.size();
                nextUrl = getUrlAt(currentIndex);
                break;
            case RANDOM:
                // nextInt already returns a value from 0 to size-1, so the modulo leaves it
                // unchanged, and the same item can be picked again.
                currentIndex = new Random().nextInt(playlist.size()) % playlist.size();
                nextUrl = getUrlAt(currentIndex);
                break;
            case REPEAT:
                nextUrl = getUrlAt(currentIndex);
                break;
        }
        return nextUrl;
    }

    public final String getUrlAt(int index) {
        if (playlist == null || playlist.isEmpty()) {
            return null;
        }
        if (index >= 0 && index < playlist.size()) {
            return playlist.get(index);
        }
        return null;
    }

    /**
     * A null player reports STOPPED.
     */
    public TrackingMediaPlayer.PlayerState getState() {
        return player != null ? player.getState() : TrackingMediaPlayer.PlayerState.STOPPED;
    }

    public void initPlayer() {
        player = new TrackingMediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // openSource later replaces this completion listener with its own, so this class's
        // onCompletion stops being called once the first source is opened.
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        // startPlayer uses audioFocusHelper without a null check, so it depends on this line
        // having run first.
        audioFocusHelper = new AudioFocusHelper(BaseApplication.Companion.getInstance(), audioFocusChangeListener);
        urlResolver = UrlResolverFactory.create();
    }

    public void playNext() {
        String url = getNextUrl();
        loadAndPlay(url);
    }

    /**
     * The stop event is posted on every call, even when nothing is playing; the pause, the
     * listener call and the focus release happen only from STARTED.
     */
    public void pause2() {
        Logger.error("AudioPlayer","AudioPlayer ---------------- pause ");
        EventMessage msg = new EventMessage().setMsgId(EventMessage.MsgId.AUIDO_COMMENT_STOP);
        EventBus.getDefault().post(msg);
        if (getState() == TrackingMediaPlayer.PlayerState.STARTED) {
            player.pause();

            if (playStateListener != null) {
                playStateListener.pause();
            }
            if (audioFocusHelper != null) {
                audioFocusHelper.abandon();
            }
        }
    }

    /**
     * Posts the play event before the address request, so the event goes out even if loading then
     * fails or is refused.
     */
    public void play() {
        EventMessage msg = new EventMessage().setMsgId(EventMessage.MsgId.AUIDO_COMMENT_PLAY);
        EventBus.getDefault().post(msg);
        String url = getUrlAt(currentIndex);
        loadAndPlay(url);
    }

    public void resume() {
        if (getState() == TrackingMediaPlayer.PlayerState.PAUSED) {
            startPlayer();
        }
    }

    public final void loadAndPlay(String url) {
        if (url == null) {
            Log.e("AudioPlayer", "没有可用资源");
            return;
        }
        if (player == null) {
            initPlayer();
        }
        // TrackingMediaPlayer stays INITIALIZED from setDataSource until start, so a load that is
        // still preparing is not interrupted and the new request is dropped.
        if (getState() == TrackingMediaPlayer.PlayerState.INITIALIZED) {
            Log.e("AudioPlayer", "正在准备上一个资源，请稍候");
            return;
        }
        // reset returns the player to IDLE so that the address arriving later can be set as the
        // data source.
        player.reset();

        JSONObject json = new JSONObject();
        json.put("videoId", url);
        RequestBody body = new JsonRequestBuilder().put("videoId",url).build();
        // the play address returned by the server is resolved before it is handed to the player
        ApiServices.getApiService().getPlayAddress(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onData(String playAddress) {
                        // urlResolver and player must still exist when the response arrives, since
                        // release sets both to null.
                        String resolvedSource = urlResolver.resolve(playAddress);
                        openSource(resolvedSource);
                    }

                    @Override
                    public void onRequestError(HttpException e) {
                        ToastUtil.showStringToast(e.getMessage());
                    }
                });
    }

    /**
     * If setDataSource throws, the state stays where reset left it and nothing is prepared; the
     * failure is only logged.
     */
    public final void openSource(String source) {
        try {
            player.setDataSource(source);
            // Installed on every open; it ends the item by posting the stop event, telling the
            // listener to stop and abandoning focus, and it does not advance to the next item.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    EventMessage msg = new EventMessage().setMsgId(EventMessage.MsgId.AUIDO_COMMENT_STOP);
                    EventBus.getDefault().post(msg);
                    if (null != playStateListener) {
                        playStateListener.stop();
                    }
                    if (audioFocusHelper != null) {
                        audioFocusHelper.abandon();
                    }
                }
            });
            // Preparation completes later in onPrepared, which starts playback.
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            Log.e("AudioPlayer", "该资源无法播放");
        }
    }

    /**
     * Returns early when there is no player; otherwise it frees the player and drops the focus
     * helper and resolver, which the next loadAndPlay recreates through initPlayer.
     */
    public final void release() {
        if (player == null) {
            return;
        }
        Log.d("AudioPlayer", "release");
        player.release();
        player = null;
        if (audioFocusHelper != null)
            audioFocusHelper.abandon();
        audioFocusHelper = null;
        urlResolver = null;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        startPlayer();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

    }

    /**
     * Releases the player and then calls playNext, which recreates it. In REPEAT mode this reloads
     * the same item, and in ORDER mode at the last item getNextUrl returns null, so playback ends.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("AudioPlayer", "MediaPlayer onError what " + what + " extra " + extra);
        release();
        playNext();
        return false;
    }

    public void setPlaylist(List<String> playlist) {
        this.playlist = playlist;
    }

    /**
     * A refused focus request is only logged; the listener's start still runs and playback begins
     * anyway.
     */
    public final void startPlayer() {
        Logger.error("AudioPlayer", "AudioPlayer ---------------- start ");
        if (!audioFocusHelper.request()) {
            Log.e("AudioPlayer", "获取音频焦点失败");
        }
        if (playStateListener != null) {
            playStateListener.start();
        }
        player.start();
    }

    /**
     * The previous listener is told to stop before it is replaced, so only the newest listener
     * sees later state changes.
     */
    public void setOnPlayStateListener(OnPlayStateListener listener) {
        if (null != playStateListener) {
            playStateListener.stop();
        }
        playStateListener = listener;
    }

    public enum PlayOrder {
        ORDER,      // 顺序播放
        LOOP,       // 列表循环
        RANDOM,     // 随机播放
        REPEAT;     // 单曲循环
    }

    public interface OnPlayStateListener {
        void start();

        void pause();

        void stop();
    }

    public static class InstanceHolder {
        /**
         * Created eagerly when InstanceHolder is first loaded; the field is public and can be
         * reassigned.
         */
        public static AudioPlayer instance = new AudioPlayer();

        public static AudioPlayer getInstance() {
            return instance;
        }
    }
}
