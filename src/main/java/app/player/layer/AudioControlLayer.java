/*
 * Shows an audio-only control panel over the player, with play, share and back buttons, cover art,
 * title, elapsed and total time, and a seek bar. It is shown only when the presenter's media
 * source reports media type 0. After createView inflates and binds the views, the event listener
 * drives the UI: a ready-type event enables the seek bar and fills in the duration, play and stop
 * events set the play button's selected state, and progress and cache events move the seek bar.
 * Dragging the seek bar updates only the elapsed-time text until release, when the presenter
 * seeks. Every view field is null-checked because events can arrive before createView runs.
 */
package app.player.layer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.telvario.lib_player.R;
import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.PlayScene;
import com.telvario.lib_player.widgets.ProgressSeekBar;

import app.player.layer2.AbstractPlayerLayer;
import app.display.TimeFormatter;
import event.PlayerEvent;
import event.PlayerEvents;
import app.image.ImageLoader2;
import app.image.ImageTarget;
import app.player.ad.PlayerEventListener;
import player.message.IntMessage;
import player.message.PairMessage;
import app.playback.PlayPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 音频播放控制层
 * 包含播放按钮、封面、标题、进度条等音频播放UI
 */
public final class AudioControlLayer extends AbstractPlayerLayer {

    // 播放按钮
    @Nullable
    public ImageView playButton;

    // 分享按钮
    @Nullable
    public ImageView shareButton;

    // 封面图
    @Nullable
    public ImageView coverImage;

    // 当前播放时间
    @Nullable
    public TextView currentTimeText;

    // 总时长时间
    @Nullable
    public TextView durationText;

    // 标题文本
    @Nullable
    public TextView titleText;

    // 进度条
    @Nullable
    public ProgressSeekBar seekBar;

    /**
     * Loads the image at url asynchronously and, once it is ready, uses it as the seek bar's thumb
     * drawable; does nothing when there is no context.
     */
    @Override
    public void setUrl(@NotNull String url) {
        Context context = getContext();
        if(context==null){
            return;
        }
        ImageLoader2.getInstance().load(context, url).into(new ImageTarget<Drawable>() {
            @Override
            public void onResourceReady(@NotNull Drawable resource) {
                if(seekBar!=null){
                    seekBar.setThumb(resource);
                }
            }
        });
    }

    /**
     * Maps player event type codes to UI updates; unlisted codes are ignored.
     */
    @Override
    @NotNull
    public PlayerEvents.EventListener createListener() {
        return new PlayerEvents.EventListener() {
            @Override
            public void onEvent(@NotNull PlayerEvent playerEvent) {
                switch (playerEvent.getType()) {
                    // Enables dragging before the duration is set, so the bar becomes usable as
                    // soon as the length is known.
                    case 2003:
                        if (seekBar != null) {
                            seekBar.setEnabled(true);
                        }
                        onMediaReady();
                        break;
                    case 2004: {
                        // 仅音频类型媒体显示本层
                        PlayPresenter playerControls = getPlayerControls();
                        MediaSource source = playerControls != null ? playerControls.getMediaSource() : null;
                        Integer mediaType = source != null ? source.getMediaType() : null;
                        // Uses return rather than break, so for non-zero or unknown media types
                        // the layer stays hidden and the play button state is left as it was.
                        if(mediaType==null || mediaType != 0){
                            return;
                        }
                        showView();
                        setPlayingState(true);
                        break;
                    }
                    // These three codes share one branch: each clears the play button's selected
                    // state.
                    case 2005:
                    case 2006:
                    case 2008:
                        setPlayingState(false);
                        break;
                    // The cast assumes every type-3011 event is a PairMessage whose first value is
                    // the playback position; any other class throws ClassCastException here.
                    case 3011:
                        onProgressEvent((PairMessage) playerEvent);
                        break;
                    // Type-3009 events are cast to IntMessage, and their value becomes the
                    // buffered part of the seek bar.
                    case 3009:
                        if (seekBar != null) {
                            seekBar.setCachePercent(((IntMessage) playerEvent).getValue());
                        }
                        break;
                }
            }
        };
    }

    /**
     * Views must exist before bindListeners runs, because the listeners are attached only to
     * non-null fields.
     */
    @Override
    @NotNull
    public View createView(@NotNull ViewGroup container) {
        // With attachToRoot false the container supplies layout params only, and the returned view
        // is not added to it here.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.audio_control_layer, container, false);

        bindViews(view);
        bindListeners();

        return view;
    }

    /**
     * Applies the same media-type-0 gate as event 2004, so a direct showView call cannot show this
     * layer for other media.
     */
    @Override
    public void showView() {
        PlayPresenter playerControls = getPlayerControls();
        MediaSource source = playerControls != null ? playerControls.getMediaSource() : null;
        Integer mediaType = source != null ? source.getMediaType() : null;
        if(mediaType==null || mediaType != 0){
            return;
        }
        // The info is refreshed after the base show, so the duration, cover and title are reloaded
        // each time the layer appears.
        super.showView();
        refreshInfo();
    }

    /**
     * 刷新音频信息（时长、标题等）
     */
    public void refreshInfo() {
        // The duration comes from the presenter, while the cover and title come from
        // getDataSource().
        updateDuration();
        loadCover();
        MediaSource source = this.getDataSource();
        setTitleText(source != null ? source.getTitle() : null);
    }

    /**
     * Looks up every control by id; missing optional views stay null, but the back button is used
     * without a null check.
     */
    public void bindViews(@NotNull View rootView) {
        playButton = rootView.findViewById(R.id.iv_audio_play);
        coverImage = rootView.findViewById(R.id.iv_cover);
        titleText = rootView.findViewById(R.id.tv_audio_title);
        shareButton = rootView.findViewById(R.id.iv_audio_share);
        currentTimeText = rootView.findViewById(R.id.tv_curTime);
        durationText = rootView.findViewById(R.id.tv_duration);
        seekBar = rootView.findViewById(R.id.audio_seek_bar);
        // The seek bar starts disabled and is enabled by event 2003 or updateDuration, so it
        // cannot be dragged before a duration exists.
        if (seekBar != null) {
            seekBar.setEnabled(false);
        }

        // 返回按钮
        ImageView backButton = rootView.findViewById(R.id.iv_audio_back);
        backButton.setOnClickListener(v -> onBackClicked());
    }

    /**
     * Skips a null or empty cover URL, a missing context or a missing cover view; otherwise the
     * cover loads asynchronously into coverImage.
     */
    public void loadCover() {
        MediaSource source = this.getDataSource();
        if(source != null){
            String cover = source.getCover();
            if(cover != null){
                Context context = getContext();
                if(context == null){
                    return;
                }
                if(!TextUtils.isEmpty(cover) && coverImage != null){
                    ImageLoader2.getInstance().load(context, cover).into(coverImage);
                }
            }
        }
    }

    /**
     * Must run after bindViews; each listener is attached only if its view was found.
     */
    public void bindListeners() {
        if (playButton != null) {
            playButton.setOnClickListener(v -> onPlayClicked());
        }

        if (shareButton != null) {
            // The share button forwards to the player view listener's onRetry, if both the player
            // view and the listener exist.
            shareButton.setOnClickListener(v -> {
                PlayerView playerView = getPlayerView();
                if(playerView!=null){
                    PlayerEventListener listener = playerView.getPlayerViewListener();
                    if(listener!=null){
                        listener.onRetry();
                    }
                }
            });
        }

        if (seekBar != null) {
            seekBar.setOnSeekListener(new ProgressSeekBar.OnSeekListener() {
                @Override
                public void onSeekStart(int position) {

                }

                @Override
                public void onSeekProgress(int position) {
                    // During a drag only the elapsed-time text follows the thumb; the player is
                    // not moved until onSeekEnd.
                    if(currentTimeText != null){
                        currentTimeText.setText(TimeFormatter.companion.formatDuration(position));
                    }

                }

                @Override
                public void onSeekEnd(int start, int position) {
                    PlayPresenter playerControls = getPlayerControls();
                    if(playerControls!=null){
                        // Seeks to the second argument, position. start is not used here.
                        playerControls.seekTo(position);
                    }
                }
            });
        }
    }

    /**
     * A null title clears the text view.
     */
    public void setTitleText(@Nullable String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Chooses the action from playerView.isPrepared(): true pauses, false resumes; the button's
     * selected state is not changed here and instead follows the events handled in createListener.
     */
    public void onPlayClicked() {
        PlayerView playerView = this.getPlayerView();
        if(playerView == null){
            return;
        }
        if (playerView.isPrepared()) {
            playerView.pausePlayer();
        } else {
            playerView.resumePlayback();
        }
    }

    /**
     * Leaves the screen through the activity's back handling when isNotShowing() is true or the
     * player is in SCENE_FULLSCREEN; otherwise it asks FullscreenLayer to switch screen mode.
     */
    public void onBackClicked() {
        PlayerView playerView = getPlayerView();
        PlayScene playScene = null;
        if(playerView!=null){
            playScene = playerView.getPlayScene();
        }
        if(isNotShowing() || playScene == PlayScene.SCENE_FULLSCREEN){
            ComponentActivity activity = getActivity();
            if(activity!=null){
                activity.onBackPressed();
            }
        } else {
            LayerManager layerManager = getLayerManager();
            if(layerManager != null){
                FullscreenLayer fullscreenLayer = layerManager.findLayer(FullscreenLayer.class);
                if(fullscreenLayer != null){
                    fullscreenLayer.switchScreenMode();
                }
            }
        }
    }

    private void onMediaReady() {
        updateDuration();
    }

    /**
     * Without a presenter nothing changes; otherwise the same getDuration() value sets both the
     * seek bar range and the total-time text.
     */
    public void updateDuration() {
        PlayPresenter playerControls = this.getPlayerControls();
        if (playerControls == null) {
            return;
        }
        if(seekBar!=null) {
            seekBar.setEnable(true);
        }
        if (seekBar != null) {
            seekBar.setDuration(playerControls.getDuration());
        }

        if(durationText != null){
            durationText.setText(TimeFormatter.companion.formatDuration(playerControls.getDuration()));
        }

    }

    /**
     * The first value of the pair becomes both the seek bar position and the elapsed-time text;
     * the text is updated only when the seek bar exists.
     */
    public void onProgressEvent(@NotNull PairMessage message) {
        if (seekBar != null) {
            seekBar.setCurrentPosition(message.getFirst());
            if(currentTimeText != null){
                currentTimeText.setText(TimeFormatter.companion.formatDuration(message.getFirst()));
            }
        }

    }

    /**
     * The selected state is what the play button uses to tell playing from paused.
     */
    public void setPlayingState(boolean isPlaying) {
        if (playButton != null) {
            playButton.setSelected(isPlaying);
        }
    }
}
