/*
 * Adds to PlayerControl what a concrete engine supplies: a PlayerState snapshot, a preview flag,
 * one event listener and a factory. PlayerImpl creates its core through PlayerFactory and
 * registers a listener that turns these callbacks into bus messages. On release it passes null to
 * setListener to detach it.
 */
package player;

import app.display.PlayerState;

import com.telvario.lib_player.render.IRenderView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放器内核
 */
public interface PlayerCore extends PlayerControl {

    @NotNull
    PlayerState getPlaybackInfo();

    void setPreview(boolean isPreview);

    void setListener(@Nullable NativePlayerSimpleEventListener eventListener);

    interface NativePlayerSimpleEventListener {
        void onError(@NotNull PlayerCore mp, int code, @NotNull String extra);

        void onVideoSizeChanged(@NotNull PlayerCore mp, int width, int height);

        void onRenderViewCreated(@NotNull IRenderView renderView);

        void onPrepared(@NotNull PlayerCore mp);

        void onBufferingStart(@NotNull PlayerCore mp);

        void onBufferingUpdate(@NotNull PlayerCore mp, int progress);

        void onCompletion(@NotNull PlayerCore mp);

    }

    interface PlayerFactory {
        @NotNull
        PlayerCore create();
    }
}
