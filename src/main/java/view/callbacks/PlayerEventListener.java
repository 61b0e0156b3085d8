/*
 * Callbacks a player sends to its view: state changes and progress updates carry the session,
 * which may be null, and progress updates also report a start flag, progress, duration and two
 * buffer values as ints.
 */
package view.callbacks;

import org.jetbrains.annotations.Nullable;

import app.player.PlayerSession;

public interface PlayerEventListener {
    /**
     * on state changed
     *
     * @param session the session
     */
    void onStateChanged(@Nullable PlayerSession session);

    /**
     * 播放数据准备就绪
     */
    void onPrepared();

    /**
     * 播放完成
     */
    void onCompletion();

    /**
     * 播放进度变化
     */
    void onProgressUpdate(@Nullable PlayerSession session, boolean isStart, int progress, int duration, int bufferProcess, int bufferPosition);
}
