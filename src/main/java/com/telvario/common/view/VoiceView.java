/*
 * Shows a voice clip as a GIF icon with a duration label, and a click toggles its playback through
 * the shared AudioPlayer singleton. onClick chooses between startPlaying, which loads a one-item
 * playlist of voiceResId, installs a state listener and plays, and stopPlaying, which pauses and
 * drops the listener. Only that listener's callbacks change playing and swap the icon between its
 * idle and playing drawables, so the view's state follows what the player reports rather than the
 * click. Because the player is shared, each start replaces whatever playlist and listener another
 * view had installed.
 */
package com.telvario.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telvario.common.R;
import com.telvario.common.module.audio.AudioPlayer;
import com.telvario.common.module.audio.TrackingMediaPlayer;

import java.util.Collections;

import pl.droidsonroids.gif.GifImageView;

public class VoiceView extends FrameLayout implements View.OnClickListener {
    public final GifImageView gifView;
    public final TextView durationView;

    /**
     * Holds the text as shown, including the trailing quote mark that setDuration appends.
     */
    public String duration;
    public String voiceResId;

    /**
     * Changed only by the player state callbacks; onClick reads it to tell whether this view, and
     * not another one, owns the current playback.
     */
    public boolean playing;

    /**
     * Kept so onDetachedFromWindow can check that the player still holds this exact listener
     * before clearing it.
     */
    private AudioPlayer.OnPlayStateListener stateListener;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        gifView = createGifView();
        durationView = createDurationView();
        // Added after the icon, so the FrameLayout draws the label on top of it.
        addView(gifView);
        addView(durationView);
        setOnClickListener(this);
    }

    public final TextView createDurationView() {
        TextView v = new TextView(getContext());

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.rightMargin = dpToPx(16);

        v.setLayoutParams(params);
        v.setTextColor(Color.WHITE);

        return v;
    }

    public final GifImageView createGifView() {
        GifImageView v = new GifImageView(getContext());

        v.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        v.setImageResource(R.drawable.ic_new_comment_audio);

        return v;
    }

    public final int dpToPx(float dp) {
        // Converts with the system display density and rounds to the nearest pixel by adding 0.5
        // before truncating; e.g. 16dp at density 2.625 gives 42.0 + 0.5, which is cast to 42.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public void setDuration(String duration) {
        // e.g. "12" is stored and shown as 12 followed by a double-quote mark.
        this.duration = duration + "\"";
        durationView.setText(this.duration);
    }

    public void setVoiceResId(String voiceResId) {
        // Only stored here; it takes effect on the next startPlaying.
        this.voiceResId = voiceResId;
    }

    public final void startPlaying() {
        // Replaces the shared player's playlist with this clip alone, so any clip another view was
        // playing is dropped.
        AudioPlayer.getInstance().setPlaylist(Collections.singletonList(voiceResId));
        stateListener = new AudioPlayer.OnPlayStateListener() {
            @Override
            public void pause() {
                playing = false;
                gifView.setImageResource(R.drawable.ic_new_comment_audio);
            }

            @Override
            public void start() {
                playing = true;
                gifView.setImageResource(R.drawable.ic_new_comment_audio_play);
            }

            @Override
            public void stop() {
                playing = false;
                gifView.setImageResource(R.drawable.ic_new_comment_audio);
            }
        };
        // Registered before play() so that this listener receives the start callback.
        AudioPlayer.getInstance().setOnPlayStateListener(stateListener);
        AudioPlayer.getInstance().play();
    }

    public final void stopPlaying() {
        AudioPlayer.getInstance().pause2();
        // Detaches the listener so that later player callbacks no longer reach this view.
        AudioPlayer.getInstance().setOnPlayStateListener(null);
    }

    /**
     * Once its screen is closing, the shared player drops this view's listener, so it does not
     * keep the view and its screen. A list that recycles the row while the clip plays keeps it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The outgoing listener gets stop(), which also resets playing.
        if (stateListener != null && AudioPlayer.getInstance().playStateListener == stateListener
                && !ActivityUtils.isActivityAlive(getContext())) {
            AudioPlayer.getInstance().setOnPlayStateListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        // Stops only when the player is started and this view's listener last reported start; in
        // any other case, including while another view's clip plays, the click starts this view's
        // clip.
        if (AudioPlayer.getInstance().getState() == TrackingMediaPlayer.PlayerState.STARTED && playing) {
            stopPlaying();
        } else {
            startPlaying();
        }
    }
}
