/*
 * Contract for driving a player from outside. A source is given either as a URL string or as a
 * MediaSource. Playback can be started and paused, and a PlayerView can be attached or detached.
 * The implementer is also told a new video width and height.
 */
package app.player.ad;

import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerControlListener {

    /**
     * 方法二：设置MediaSource，播放在线、本地、资源视频
     * @param mediaSource 播放数据源
     */
    void setMediaSource(@NotNull MediaSource mediaSource);
    /**
     * 方法一：设置链接播放在线视频
     */
    void setUrl(@NotNull String videoUrl);

    /**
     * 开始播放视频
     */
    void start();

    /**
     * 暂停播放视频
     */
    void pause();

    /**
     * 融合播放器
     */
    void attachPlayerView(@Nullable PlayerView playerView);

    /**
     * 融合播放器
     */
    void detachPlayerView(@Nullable PlayerView playerView);

    void onSizeChanged(int videoWidth, int videoHeight);

}
