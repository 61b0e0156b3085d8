package player.engine;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.display.PlayerState;

import com.telvario.lib_player.render.IRenderView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.Track;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import player.PlayerCore;

/**
 * The playback core, written on Android's own MediaPlayer. Its state codes are the ones PlayerImpl
 * and PlayPresenter read: 0 idle, 1 preparing, 2 prepared, 3 started, 4 paused, 5 completed,
 * 6 error, 7 stopped, 8 released.
 */
public final class PlayerEngine implements PlayerCore {

    static final int IDLE = 0;
    static final int PREPARING = 1;
    static final int PREPARED = 2;
    static final int STARTED = 3;
    static final int PAUSED = 4;
    static final int COMPLETED = 5;
    static final int ERROR = 6;
    static final int STOPPED = 7;
    static final int RELEASED = 8;

    /**
     * Makes one engine per player, all for the source the factory was given.
     */
    public static final class Builder implements PlayerCore.PlayerFactory {
        @NotNull
        private final Context context;
        @NotNull
        private final MediaSource mediaSource;

        public Builder(@NotNull Context context, @NotNull MediaSource mediaSource) {
            this.context = context;
            this.mediaSource = mediaSource;
        }

        @NotNull
        @Override
        public PlayerCore create() {
            return new PlayerEngine(context, mediaSource);
        }
    }

    @NotNull
    private final Context context;
    @NotNull
    private final PlayerState state = new PlayerState();
    @NotNull
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    @NotNull
    private MediaSource mediaSource;
    @Nullable
    private Track track;
    @Nullable
    private NativePlayerSimpleEventListener listener;
    @Nullable
    private TextureRenderView renderView;
    private boolean preview;
    private boolean muted;
    private float volume = 1.0f;
    private float rate = 1.0f;
    private int audioTrack;
    private int bufferPercent;
    private int pendingSeek;

    public PlayerEngine(@NotNull Context context, @NotNull MediaSource mediaSource) {
        this.context = context;
        this.mediaSource = mediaSource;
        mediaPlayer.setOnPreparedListener(mp -> {
            state.setState(PREPARED);
            applyRate();
            if (pendingSeek > 0) {
                mediaPlayer.seekTo(pendingSeek);
                pendingSeek = 0;
            }
            if (listener != null) {
                listener.onPrepared(this);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (state.getState() == ERROR) {
                return;
            }
            state.setState(COMPLETED);
            if (listener != null) {
                listener.onCompletion(this);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            reportError(what, "what " + what + " extra " + extra);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && listener != null) {
                listener.onBufferingStart(this);
            }
            return false;
        });
        // a finished seek goes on as buffering does: the player's progress ticker starts again
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (listener != null) {
                listener.onBufferingStart(this);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercent = percent;
            if (listener != null) {
                listener.onBufferingUpdate(this, percent);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (listener != null) {
                listener.onVideoSizeChanged(this, width, height);
            }
        });
        state.setState(IDLE);
    }

    /**
     * The listener hears the error while the state still holds, then the state turns to error.
     */
    private void reportError(int code, @NotNull String message) {
        if (listener != null) {
            listener.onError(this, code, message);
        }
        state.setState(ERROR);
    }

    @NotNull
    @Override
    public PlayerState getPlaybackInfo() {
        return state;
    }

    @Override
    public void setPreview(boolean isPreview) {
        this.preview = isPreview;
    }

    @Override
    public void setListener(@Nullable NativePlayerSimpleEventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void prepare(@NotNull MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        if (listener != null && renderView == null) {
            renderView = new TextureRenderView(context, mediaPlayer);
            listener.onRenderViewCreated(renderView);
        }
        String address = track != null && track.getUrl() != null && !track.getUrl().isEmpty()
                ? track.getUrl() : mediaSource.getUrl();
        if (address == null || address.isEmpty()) {
            address = mediaSource.getPath();
        }
        if (address == null || address.isEmpty()) {
            reportError(-1, "no address for " + mediaSource.getId());
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(address);
            applyVolume();
            state.setState(PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            reportError(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void setMute(boolean isMute) {
        this.muted = isMute;
        applyVolume();
    }

    private void applyVolume() {
        float level = muted ? 0f : volume;
        mediaPlayer.setVolume(level, level);
    }

    private void applyRate() {
        if (isReady()) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(rate));
        }
    }

    @Nullable
    @Override
    public List<Track> getTracks(int type) {
        return mediaSource.getTracks(type);
    }

    @Override
    public void setAudioTrack(int index) {
        this.audioTrack = index;
    }

    @Override
    public float getSpeed() {
        return rate;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public long getBufferedPosition() {
        return (long) getDuration() * bufferPercent / 100;
    }

    @Override
    public int getCurrentPosition() {
        return isReady() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isReady() ? mediaPlayer.getDuration() : 0;
    }

    @Nullable
    @Override
    public IRenderView getRenderView() {
        return renderView;
    }

    @Override
    public boolean isReady() {
        int code = state.getState();
        return code == PREPARED || code == STARTED || code == PAUSED || code == COMPLETED;
    }

    /**
     * MediaPlayer throws IllegalStateException out of start, pause and stop in a wrong state;
     * PlayerImpl turns it into an error message.
     */
    @Override
    public void start() {
        mediaPlayer.start();
        state.setState(STARTED);
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
        state.setState(PAUSED);
    }

    /**
     * True while the engine can still take a source and play it, i.e. not released or failed.
     */
    @Override
    public boolean isCompleted() {
        int code = state.getState();
        return code != RELEASED && code != ERROR;
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
        state.setState(STOPPED);
    }

    @Override
    public void setPlaybackRate(float rate) {
        this.rate = rate;
        applyRate();
    }

    /**
     * Switches to the track's address from the current position; once prepared, PlayerImpl
     * starts it again.
     */
    @Override
    public void selectTrack(@NotNull Track track) {
        this.track = track;
        if (isReady()) {
            pendingSeek = mediaPlayer.getCurrentPosition();
            prepare(mediaSource);
        }
    }

    @Override
    public float getRate() {
        return rate;
    }

    @Override
    public void release() {
        listener = null;
        mediaPlayer.release();
        if (renderView != null) {
            renderView.releaseSurface();
        }
        state.setState(RELEASED);
    }

    @Override
    public void seekTo(int position) {
        if (isReady()) {
            mediaPlayer.seekTo(position);
        } else {
            pendingSeek = position;
        }
    }

    /**
     * Before the engine is prepared the position waits and is applied once it is.
     */
    @Override
    public void seekToTimeMs(long position) {
        seekTo((int) Math.min(position, Integer.MAX_VALUE));
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    @Override
    public void setMediaSource(@NotNull MediaSource source) {
        this.mediaSource = source;
    }

    /**
     * The video surface: a TextureView whose texture becomes the player's surface once it exists.
     */
    static final class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {
        @NotNull
        private final MediaPlayer mediaPlayer;
        @Nullable
        private Surface surface;

        TextureRenderView(@NotNull Context context, @NotNull MediaPlayer mediaPlayer) {
            super(context);
            this.mediaPlayer = mediaPlayer;
            setSurfaceTextureListener(this);
        }

        @NotNull
        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onSurfaceTextureAvailable(@NotNull SurfaceTexture texture, int width, int height) {
            surface = new Surface(texture);
            mediaPlayer.setSurface(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NotNull SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NotNull SurfaceTexture texture) {
            releaseSurface();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NotNull SurfaceTexture texture) {
        }

        void releaseSurface() {
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
    }
}
