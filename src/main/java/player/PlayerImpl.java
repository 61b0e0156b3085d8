/*
 * Wraps one PlayerCore built by a factory and turns the core's callbacks and this class's own
 * control calls into messages on a PlayerEvents bus bound to the given Looper. PlayerListener
 * holds the player weakly, receives engine events, and also serves as TimeSource for a
 * PeriodicTicker that pushes position and duration every 1000 ms. Start, pause and stop check the
 * core's state, send one message type before calling the core and another after, and turn
 * IllegalStateException into an error message. Pause saves the position to PlayHistoryStore, and
 * completion reads it back to seek and, with autoPlay, resume. For VIP sources the ticker also
 * enforces a time limit.
 */
package player;

import android.os.Looper;

import app.cache2.Callback;
import app.cache2.PlayHistoryEntity;
import app.cache2.PlayHistoryStore;
import app.display.PeriodicTicker;
import app.display.ThreadChecker;
import app.display.TimeSource;

import com.telvario.lib_player.render.IRenderView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.Track;
import com.telvario.lib_player.source.VideoType;
import com.telvario.magic.core.Player;

import event.PlayerEvents;

import player.message.BooleanMessage;
import player.message.MessageType2008;
import player.message.EventMessage2;
import player.message.IntMessage;
import player.message.PairMessage;
import player.message.MessageType2005;
import player.message.MessageType1005;
import player.message.MessageType2003;
import player.message.RenderViewMessage;
import player.message.MessageType2004;
import player.message.MessageType1004;
import player.message.MessageType2006;
import player.message.MessageType1003;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ranges.RangesKt;

/**
 * 播放器 核心实现
 */
public final class PlayerImpl implements Player {

    /**
     * Holds the player through a WeakReference, so neither the core nor the ticker keeps it
     * reachable; each callback returns at once once the player has been collected.
     */
    public static final class PlayerListener implements PlayerCore.NativePlayerSimpleEventListener, TimeSource {
        @NotNull
        public final WeakReference<PlayerImpl> playerRef;

        public PlayerListener(@NotNull PlayerImpl player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onError(@NotNull PlayerCore mp, int code, @NotNull String message) {
            PlayerImpl player = this.playerRef.get();
            if (player == null) {
                return;
            }
            // Drops the error while isReleasedOrError holds, so no error message is sent in that
            // state.
            if (player.isReleasedOrError()) {
                return;
            }
            player.reportError(new PlayerException(code, message));
        }

        @Override
        public void onVideoSizeChanged(@NotNull PlayerCore mp, int width, int height) {
        }

        @Override
        public void onRenderViewCreated(@NotNull IRenderView renderView) {
            PlayerImpl player = this.playerRef.get();
            if (player == null) {
                return;
            }
            // Hands the new render view to bus listeners as a RenderViewMessage; this callback has
            // no release check.
            player.eventBus.obtain(RenderViewMessage.class)
                    .setRenderView(renderView)
                    .send();
        }

        @Override
        public long nextDelayMillis() {
            PlayerImpl player = this.playerRef.get();
            if (player == null) {
                return -1;
            }
            int duration = player.getDuration();
            int position = player.getCurrentPosition();
            if (duration < 0 || position < 0) {
                return -1;
            }
            // updateProgress sends only while isPlaying holds, so a tick in any other state still
            // returns 1000 but pushes nothing.
            player.updateProgress(position, duration);
            return 1000;
        }

        @Override
        public void onPrepared(@NotNull PlayerCore mp) {
            PlayerImpl player = this.playerRef.get();
            if (player == null) {
                return;
            }
            if (player.isReleasedOrError()) {
                return;
            }
            // Stops the ticker, sends MessageType2003, and starts playback only if the core
            // already reports ready.
            player.progressTimer.stop();
            player.eventBus.obtain(MessageType2003.class).send();
            if (player.isReady()) {
                player.start();
            }
        }


        @Override
        public void onBufferingStart(@NotNull PlayerCore mp) {
            PlayerImpl player = this.playerRef.get();
            if (player == null) {
                return;
            }
            if (player.isReleasedOrError()) {
                return;
            }
            // The one-second progress ticker is also started when buffering begins, not only by
            // start().
            player.progressTimer.start();
        }


        @Override
        public void onBufferingUpdate(@NotNull PlayerCore mp, int percent) {
            PlayerImpl player = this.playerRef.get();
            if (player == null) {
                return;
            }
            // Repeated percentages are filtered in updateBufferPercent.
            player.updateBufferPercent(percent);
        }


        @Override
        public void onCompletion(@NotNull PlayerCore mp) {
            PlayerImpl player = this.playerRef.get();
            if (player == null) {
                return;
            }
            // MessageType2008 is sent before isEnded is checked, whatever happens next.
            player.eventBus.obtain(MessageType2008.class).send();
            // a listener that stopped it for another source (the next episode) keeps it stopped
            if (!player.isEnded()) {
                return;
            }
            // Looks up the saved position through a callback, which seeks and, with autoPlay,
            // starts.
            player.restoreProgress();
            if (player.autoPlay) {
                player.start();
            }
        }
    }

    /**
     * Called once, in the constructor; the core it makes is never replaced, only set to null by
     * release.
     */
    private final PlayerCore.PlayerFactory playerFactory;
    private final Looper eventLooper;

    /**
     * Bus bound to eventLooper; progress, buffering, errors and the steps of control calls leave
     * this class as messages obtained from it.
     */
    private final PlayerEvents eventBus;
    private final PlayerListener playerListener;

    /**
     * Read by onCompletion and restoreProgress to decide whether to start again. It is true at
     * construction and replaced by the argument of setMuted.
     */
    private boolean autoPlay;
    /**
     * Set by prepare and cleared by release; restoreProgress, saveHistory, start and
     * updateProgress read it, and setMediaSource leaves it unchanged.
     */
    private MediaSource mediaSource;
    /**
     * Null after release. Each forwarding method checks it and falls back to a default such as 0,
     * 1.0f, 8 or null.
     */
    private PlayerCore mediaPlayer;
    /**
     * Runs on eventLooper with playerListener as its TimeSource; it is stopped on pause, stop,
     * seek, errors and prepared, and started by start and buffering start.
     */
    private final PeriodicTicker progressTimer;

    public PlayerImpl(@NotNull PlayerCore.PlayerFactory playerFactory, @NotNull Looper eventLooper) {
        this.playerFactory = playerFactory;
        this.eventLooper = eventLooper;
        this.eventBus = new PlayerEvents(this.eventLooper);
        this.playerListener = new PlayerListener(this);
        this.mediaPlayer = this.playerFactory.create();
        this.progressTimer = new PeriodicTicker(this.eventLooper, this.playerListener);
        this.autoPlay = true;
        // The core gets its own PlayerListener instance, separate from the ticker's; both point
        // weakly at this player.
        PlayerCore playerCore = this.mediaPlayer;
        if (playerCore != null) {
            playerCore.setListener(new PlayerListener(this));
        }
    }

    /**
     * True when there is no core or its state reports uninitialized. Start, pause, stop, seekTo,
     * prepare and release return at once while it holds.
     */
    @Override
    public boolean isReleased() {
        app.display.PlayerState playbackInfo = getPlaybackInfo();
        return playbackInfo != null ? playbackInfo.isUninitialized() : true;
    }

    @Override
    public boolean isStopped() {
        // Reports the flag kept by setLimitReached.
        return limitReached;
    }

    @Override
    public boolean isPaused() {
        app.display.PlayerState playbackInfo = getPlaybackInfo();
        return playbackInfo != null ? playbackInfo.isIdle() : false;
    }

    public boolean isReleasedOrError() {
        app.display.PlayerState playbackInfo = getPlaybackInfo();
        return playbackInfo != null ? playbackInfo.isPaused() : false;
    }

    @Override
    public boolean isPlaying() {
        app.display.PlayerState playbackInfo = getPlaybackInfo();
        return playbackInfo != null ? playbackInfo.isPrepared() : false;
    }

    //取缓存播放进度跳转至上次播放位置
    private void restoreProgress() {
        String mediaId = "";
        // Without a source there is no key, so nothing is restored and autoPlay isn't applied
        // either.
        if (mediaSource == null) return;
        mediaId = mediaSource.getId();
        PlayHistoryStore.Companion.getEntry(mediaId, new Callback<PlayHistoryEntity>() {
            @Override
            public void onResult(@Nullable PlayHistoryEntity result) {
                if (result != null) {
                    //进度条位置
                    int position = result.getPosition() != null ? result.getPosition() : 0;
                    // A null or 0 saved position skips the seek; a saved 45000 calls
                    // seekToTimeMs(45000), which chooses between seekTo and the core's own seek by
                    // isPrepared.
                    if (position > 0)
                        PlayerImpl.this.seekToTimeMs(position);
                }
                // Runs whether or not a history entry was found.
                if (autoPlay) {
                    PlayerImpl.this.start();
                }

            }
        });
    }


    /**
     * Stops the ticker so no progress message follows the error, then sends the exception inside
     * an EventMessage2.
     */
    private void reportError(PlayerException exception) {
        this.progressTimer.stop();
        this.eventBus.obtain(EventMessage2.class)
                .setEvent(exception)
                .send();
    }

    private int bufferPercent;

    private void updateBufferPercent(int percent) {
        // Only changes are sent: updates of 40, 40 and 55 send two messages.
        if (this.bufferPercent == percent) {
            return;
        }
        this.bufferPercent = percent;
        this.eventBus.obtain(IntMessage.class)
                .setValue(percent)
                .send();
    }

    private void updateProgress(int p, int t) {
        // Ticks that arrive while isPlaying is false send nothing and skip the limit check below.
        if (!isPlaying()) return;
        // Clamps both values to at least 0 before sending, so (-5, 60000) becomes (0, 60000).
        PairMessage pairMessage = this.eventBus.obtain(PairMessage.class)
                .setPair(RangesKt.coerceAtLeast(p, 0), RangesKt.coerceAtLeast(t, 0));
        pairMessage.send();
        MediaSource mediaSource2 = this.mediaSource;
        // Applies only to VIP sources for non-VIP users, and other sources leave the flag as it
        // was. With a limit of 300000 and a position of 300001 the flag becomes true and playback
        // pauses; a negative limit never limits.
        if (mediaSource2 != null && mediaSource2.getVideoType() == VideoType.VIP && !mediaSource2.isVipUser()) {
            int l = mediaSource2.getLimitTime();
            setLimitReached(l >= 0 && l < p);
        }
    }

    /**
     * Changed only through setLimitReached; start returns early while it is true.
     */
    private boolean limitReached;
    private void saveHistory(){
        PlayerControl playerCore = this.mediaPlayer;
        if (playerCore != null) {
            //本地保存进度
            int curPosition = playerCore.getCurrentPosition();

            if (mediaSource == null) return;

            // Stores the source id, video id and position, and leaves the last two fields null.
            PlayHistoryEntity entity = new PlayHistoryEntity(mediaSource.getId(), mediaSource.getVideoId(),
                    curPosition, null, null
            );

            PlayHistoryStore.Companion.update(entity);
        }
    }

    /**
     * 播放限制
     *
     * @param limited true 受限 反之
     */
    public void setLimitReached(boolean limited) {
        // Acts only on a change, so many ticks past the limit pause once, and the BooleanMessage
        // follows that pause or start.
        if (limitReached != limited) {
            // Assigned before pause or start because start returns early while limitReached is
            // true; clearing it first lets the resume go through.
            limitReached = limited;
            if (limited) {
                pause();

            } else {
                start();
            }
            eventBus.obtain(BooleanMessage.class)
                    .setFlag(limited)
                    .send();
        }
    }


    @Override
    public void setMuted(boolean isMuted) {
        // Writes only autoPlay, which onCompletion and restoreProgress read; the core's mute goes
        // through setMute.
        autoPlay = isMuted;
    }

    @Override
    public void setMute(boolean isMute) {
        PlayerControl playerCore = this.mediaPlayer;
        if (playerCore != null) {
            playerCore.setMute(isMute);
        }
    }

    @Override
    @Nullable
    public List<Track> getTracks(int type) {
        PlayerControl playerCore = this.mediaPlayer;
        return playerCore != null ? playerCore.getTracks(type) : null;
    }

    @Override
    public void setAudioTrack(int audioTrackIndex) {
        PlayerControl playerCore = this.mediaPlayer;
        if (playerCore != null) {
            playerCore.setAudioTrack(audioTrackIndex);
        }
    }

    @Override
    public float getSpeed() {
        PlayerControl playerCore = this.mediaPlayer;

        // A missing core reads as normal speed 1.0f.
        return playerCore != null ? playerCore.getSpeed() : 1.0f;
    }

    @Override
    public float getVolume() {
        PlayerControl playerCore = this.mediaPlayer;
        return playerCore != null ? playerCore.getVolume() : 0f;
    }

    @Override
    public long getBufferedPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getBufferedPosition();
    }

    @Override
    public int getCurrentPosition() {
        PlayerControl playerCore = this.mediaPlayer;
        return playerCore != null ? playerCore.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        PlayerControl playerCore = this.mediaPlayer;
        return playerCore != null ? playerCore.getDuration() : 0;
    }

    @Override
    @Nullable
    public IRenderView getRenderView() {
        PlayerControl playerCore = this.mediaPlayer;
        return playerCore != null ? playerCore.getRenderView() : null;
    }

    @Override
    public int getState() {
        app.display.PlayerState playbackInfo = getPlaybackInfo();
        // With no core the state reads as 8.
        return playbackInfo != null ? playbackInfo.getState() : 8;
    }

    @Override
    public boolean isReady() {
        PlayerControl playerCore = this.mediaPlayer;
        return playerCore != null ? playerCore.isReady() : false;
    }

    @Override
    public void start() {
        if (isReleased()) {
            return;
        }
        // Checks, through ThreadChecker.helper, that the state is one of 2, 3, 4, 7 or 5.
        ThreadChecker.helper.checkState(Integer.valueOf(getState()), 2, 3, 4, 7, 5);
        // Does nothing while isPlaying holds or the VIP limit has been reached.
        if (isPlaying() || limitReached) {
            return;
        }

        eventBus.obtain(MessageType1004.class).send();
        try {
            MediaSource mediaSource = this.mediaSource;
            Integer mediaType = mediaSource != null ? mediaSource.getMediaType() : null;
            PlayerCore playerCore = mediaPlayer;
            if (playerCore != null) {
                // Preview is on only when the source's media type is 0; a null source or type
                // turns it off.
                playerCore.setPreview((mediaType != null && mediaType.intValue() == 0));
            }
            PlayerControl control = this.mediaPlayer;
            if (control != null) {
                control.start();
            }
        } catch (IllegalStateException e) {
            // A start that the core rejects is reported with CODE_ERROR_ACTION and its cause, and
            // the after-message and ticker start are skipped.
            reportError(new PlayerException(PlayerException.CODE_ERROR_ACTION, "start", e));
            return;
        }
        // The ticker starts only after a successful start, so progress messages begin here.
        eventBus.obtain(MessageType2004.class).send();
        progressTimer.start();
    }

    @Override
    public boolean isPrepared() {
        app.display.PlayerState playbackInfo = getPlaybackInfo();
        return playbackInfo != null ? playbackInfo.isPreparing() : false;
    }

    @Override
    public void pause() {
        if (isReleased()) {
            return;
        }
        // pause does not accept state 7, which start and stop do.
        ThreadChecker.helper.checkState(Integer.valueOf(getState()), 2, 3, 4, 5);
        if (isLooping()) {
            return;
        }

        // Stops progress ticks first, then surrounds the core pause with MessageType1005 and
        // MessageType2005.
        progressTimer.stop();
        eventBus.obtain(MessageType1005.class).send();
        try {
            PlayerControl playerCore = mediaPlayer;
            if (playerCore != null) {
                playerCore.pause();
            }
        } catch (IllegalStateException e) {
            reportError(new PlayerException(PlayerException.CODE_ERROR_ACTION, "pause", e));
            return;
        }
        eventBus.obtain(MessageType2005.class).send();
        // History is saved only after a successful pause; a failed pause returns before this.
        saveHistory();
    }

    @Override
    public boolean isCompleted() {
        PlayerControl playerCore = this.mediaPlayer;
        return playerCore != null ? playerCore.isCompleted() : false;
    }

    @Override
    public void stop() {
        if (isReleased()) {
            return;
        }
        // stop also accepts state 1, which start and pause do not.
        ThreadChecker.helper.checkState(Integer.valueOf(getState()), 1, 2, 3, 4, 7, 5);
        progressTimer.stop();
        eventBus.obtain(MessageType1003.class).send();
        try {
            PlayerControl playerCore = mediaPlayer;
            if (playerCore != null) {
                playerCore.stop();
            }
        } catch (IllegalStateException e) {
            reportError(new PlayerException(PlayerException.CODE_ERROR_ACTION, "stop", e));
            return;
        }
        eventBus.obtain(MessageType2006.class).send();
    }

    @Override
    public void setPlaybackRate(float rate) {
        PlayerControl playerCore = this.mediaPlayer;
        if (playerCore != null) {
            // The rate replaces the current one, e.g. current 1.5 and rate 2 gives 2.0.
            playerCore.setPlaybackRate(rate);
        }
    }

    @Override
    public void selectTrack(@NotNull Track track) {
        PlayerControl playerCore = this.mediaPlayer;
        if (playerCore != null) {
            playerCore.selectTrack(track);
        }
    }

    @Nullable
    public final app.display.PlayerState getPlaybackInfo() {
        // Null when there is no core; each state query maps that null to its own fallback.
        PlayerCore playerCore = this.mediaPlayer;
        return playerCore != null ? playerCore.getPlaybackInfo() : null;
    }


    @Override
    public void setMediaSource(@NotNull MediaSource mSource) {
        // Hands the source only to the core and leaves this.mediaSource unchanged, so history and
        // the VIP check don't see it.
        PlayerControl playerCore = this.mediaPlayer;
        if (playerCore != null) {
            playerCore.setMediaSource(mSource);
        }
    }

    @Override
    public void addListener(@NotNull PlayerEvents.EventListener listener) {
        eventBus.addListener(listener);
    }

    @Override
    public float getRate() {
        PlayerControl playerCore = this.mediaPlayer;
        return playerCore != null ? playerCore.getRate() : 0.0f;
    }

    @Override
    public void release() {
        if (isReleased()) {
            return;
        }
        // The ticker is stopped and released before the core, so no tick reads from a released
        // core.
        progressTimer.stop();
        progressTimer.release();
        this.mediaSource = null;
        PlayerCore playerCore = this.mediaPlayer;
        if (playerCore != null) {
            // The listener is detached before the core is released, so the core's late callbacks
            // don't reach this player.
            playerCore.setListener(null);
        }
        PlayerControl control = this.mediaPlayer;
        if (control != null) {
            control.release();
        }
        // With no core, getPlaybackInfo returns null and isReleased stays true, so a second
        // release returns at once.
        this.mediaPlayer = null;
        // Sends MessageType2006, as a successful stop does, and then releases the bus.
        eventBus.obtain(MessageType2006.class).send();
        eventBus.release();
    }

    @Override
    public void removeListener(@NotNull PlayerEvents.EventListener listener) {
        eventBus.removeListener(listener);
    }

    @Override
    public void seekTo(int mPosition) {
        if (isReleased()) {
            return;
        }
        // Does not seek while isPaused holds.
        if (isPaused()) {

            return;
        }
        ThreadChecker.helper.checkState(Integer.valueOf(getState()), 2, 3, 4, 5);
        // Clamps the target to the duration, so 90000 with a 60000 ms duration seeks to 60000;
        // negative targets pass through unchanged.
        int msec = RangesKt.coerceAtMost(getDuration(), mPosition);
        // The ticker is stopped here and starts again on start() or at the next buffering start.
        progressTimer.stop();
        PlayerControl playerCore = mediaPlayer;
        if (playerCore != null) {
            playerCore.seekTo(msec);
        }
    }

    @Override
    public void seekToTimeMs(long currentPosition) {
        // Once isPrepared holds, goes through seekTo with its checks and clamping and cuts the
        // long to int; otherwise the core's own long-based seek is used.
        if (isPrepared()) {
            seekTo((int) currentPosition);
        } else {
            PlayerControl playerCore = this.mediaPlayer;
            if (playerCore != null) {
                playerCore.seekToTimeMs(currentPosition);
            }
        }
    }

    @Override
    public boolean isLooping() {
        app.display.PlayerState playbackInfo = getPlaybackInfo();
        return playbackInfo != null ? playbackInfo.isPlaying() : false;
    }

    @Override
    public void setVolume(float volume) {
        PlayerControl playerCore = this.mediaPlayer;
        if (playerCore != null) {
            playerCore.setVolume(volume);
        }
    }


    @Override
    public void prepare(@NotNull MediaSource mediaSource) {
        if (isReleased()) {
            return;
        }
        // Only state 0 or 7 may prepare. The source is stored before the core sees it, so later
        // callbacks, history and the VIP check use it.
        ThreadChecker.helper.checkState(Integer.valueOf(getState()), 0, 7);
        this.mediaSource = mediaSource;
        PlayerControl playerCore = this.mediaPlayer;
        if (playerCore != null) {
            playerCore.prepare(mediaSource);
        }
    }

    @Override
    public boolean isEnded() {
        app.display.PlayerState playbackInfo = getPlaybackInfo();
        // onCompletion reads this to decide whether to restore progress and resume.
        return playbackInfo != null ? playbackInfo.isActive() : false;
    }
}
