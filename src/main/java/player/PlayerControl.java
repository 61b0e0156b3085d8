/*
 * Contract for driving one media player: give it a MediaSource, start, pause, stop, seek, and set
 * the rate, volume, mute and tracks. It also reports position, duration, buffering and the render
 * view. Positions are int in seekTo and getCurrentPosition but long in seekToTimeMs and
 * getBufferedPosition. PlayerCore extends this contract, and PlayerImpl forwards these calls to a
 * PlayerCore.
 */
package player;

import com.telvario.lib_player.render.IRenderView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.Track;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放控制
 */
public interface PlayerControl {

    void prepare(@NotNull MediaSource mediaSource);

    /**
     * 设置静音
     */
    void setMute(boolean isMute);

    /**
     * PlayerImpl returns null here when it has no core.
     */
    @Nullable
    List<Track> getTracks(int type);

    /**
     * 切换音轨
     */
    void setAudioTrack(int index);

    /**
     * 获取播放速度
     */
    float getSpeed();

    /**
     * 获取音量
     */
    float getVolume();

    long getBufferedPosition();

    int getCurrentPosition();

    int getDuration();

    @Nullable
    IRenderView getRenderView();

    boolean isReady();

    void start();

    void pause();

    boolean isCompleted();

    void stop();

    /**
     * PlayerImpl sets the argument as the new rate.
     */
    void setPlaybackRate(float rate);

    void selectTrack(@NotNull Track track);

    float getRate();

    void release();

    void seekTo(int mPosition);

    void seekToTimeMs(long currentPosition);

    void setVolume(float volume);

    void setMediaSource(@NotNull MediaSource mSource);

}
