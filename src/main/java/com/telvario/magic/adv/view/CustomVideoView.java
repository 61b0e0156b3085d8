/*
 * A VideoView that fills the space its parent offers and scales video to fit with cropping. Mute
 * can be set before or after the player is ready. The player handed over in onPrepared is stored.
 * setMute changes the volume at once if that player exists; otherwise onPrepared applies the muted
 * flag later. An optional listener hears about errors and the first rendered frame, and the view's
 * background is cleared when rendering starts.
 */
package com.telvario.magic.adv.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    /**
     * Null until onPrepared runs; until then setMute only records the flag.
     */
    public MediaPlayer mediaPlayer;
    public boolean muted = false;

    public VideoListener videoListener;

    public CustomVideoView(Context context) {
        super(context);
        initListeners();
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    public final void initListeners() {
        setOnPreparedListener(this::onPrepared);
        setOnErrorListener(this::onVideoError);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        // 视频窗口自适应
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        if (muted) {
            this.mediaPlayer.setVolume(0f, 0f);
        } else {
            this.mediaPlayer.setVolume(1.0f, 1.0f);
        }
        // The info listener is attached only after prepare, since it needs the player passed in
        // here.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> onInfo(mp, what, extra));
    }

    public void setMute(boolean value) {
        this.muted = value;
        if (mediaPlayer != null) {
            if (muted) {
                this.mediaPlayer.setVolume(0f, 0f);
            } else {
                this.mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }
    }

    /**
     * The listener is told about the error, and returning false leaves VideoView's own error
     * handling to run afterwards.
     */
    private boolean onVideoError(MediaPlayer mediaPlayer, int what, int extra) {
        if (videoListener != null) {
            videoListener.onError();
        }
        return false;
    }

    /**
     * Only the first-frame event is acted on, but every info code is reported as handled.
     */
    private boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // Clears any placeholder background once frames are drawing, so the video shows
            // through.
            setBackgroundColor(Color.TRANSPARENT);
            if (videoListener != null) {
                videoListener.onStart();
            }
        }
        return true;
    }

    public interface VideoListener {

        void onError();

        void onStart();
    }

    public void setOnVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
