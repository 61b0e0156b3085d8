package com.hunantv.media.player;

import android.view.View;

import player.core.ImgoMediaPlayerController;

/**
 * Stand-in for the media engine SDK (not rebuilt): a view that video is drawn on, and the holder
 * that binds it to a player. Only what player.core.ImgoMediaPlayerController calls.
 */
public interface IMgtvRenderView {
    View getView();

    interface ISurfaceHolder {
        IMgtvRenderView getRenderView();

        void bindToMediaPlayer(ImgoMediaPlayerController controller);

        void bindToMediaPlayer(ImgoMediaPlayerController controller, int key);
    }
}
