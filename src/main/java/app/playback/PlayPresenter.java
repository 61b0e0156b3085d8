/*
 * Keeps one player for the current media source and relays that player's events to registered
 * listeners through a PlayerEvents dispatcher built on the main looper. start() creates the player
 * through the factory or points the existing one at the source. It then either resumes at once or
 * stores a deferred action, which the nested listener runs when the player reports a particular
 * event code. Most setters and getters forward to the player and fall back to fixed values when
 * none is attached. release() detaches and drops the player, so the next start() builds a new one.
 */
package app.playback;

import android.os.Looper;

import androidx.annotation.MainThread;

import app.display.ThreadChecker;

import com.telvario.lib_player.render.IRenderView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.Track;
import com.telvario.magic.core.Player;

import event.PlayerEvent;
import event.PlayerEvents;

import player.PlayerControl;
import player.message.BooleanMessage;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Drives a single player for the current media source and forwards its events.
 */
public final class PlayPresenter {

    /**
     * Factory that start() uses to build the player; start() passes it to requireValue before
     * using it.
     */
    @Nullable
    public final Player.PlayerFactory playerListener;

    /**
     * Dispatcher on the main looper: listeners from addListener receive every event the player
     * reports, and play() sends its message through it.
     */
    @NotNull
    public final PlayerEvents handler;

    /**
     * The one listener instance added in attachPlayer and removed in release; the same object is
     * needed for the removal to match.
     */
    @NotNull
    public final PlayerEventListener eventListener;

    /**
     * Source used by start() and resume(); while null both return without touching the player.
     * setMediaSource stores it and reset() clears it.
     */
    @Nullable
    public MediaSource mediaSource;

    /**
     * Assigned only by attachPlayer while still null, and cleared only by release().
     */
    @Nullable
    public Player player;

    /**
     * Deferred start stored by start() when canPlay fails; resume(), pause() and reset() clear it.
     */
    @Nullable
    public Runnable pendingAction;

    /**
     * Audio track value applied in attachPlayer, so setMode only affects players attached after
     * the call.
     */
    public int mode;

    /**
     * Holds the presenter weakly, so a player that keeps this listener does not keep the presenter
     * reachable.
     */
    public static final class PlayerEventListener implements PlayerEvents.EventListener {
        @NotNull
        public final WeakReference<PlayPresenter> presenterRef;

        @Override
        public void onEvent(@NotNull PlayerEvent playerEvent) {
            PlayPresenter playPresenter = this.presenterRef.get();
            // Once the presenter is collected, events are dropped.
            if (playPresenter == null) {
                return;
            }

            // Listeners get the event before any deferred start runs.
            PlayPresenter.getMainHandler(playPresenter).dispatch(playerEvent);
            // event 3013 runs the start that was deferred in start(boolean)
            if (playerEvent.getCode() == 3013) {
                // Read at event time, not when the listener was built. The stored action calls
                // resume(), which clears the field, so a successful retry does not repeat on later
                // events.
                Runnable runnable = PlayPresenter.getPendingAction(playPresenter);
                if (runnable != null) {
                    runnable.run();
                }
            }
        }

        public PlayerEventListener(@NotNull PlayPresenter play) {
            this.presenterRef = new WeakReference<PlayPresenter>(play);
        }
    }

    /**
     * Static accessors let the nested listener reach the presenter's fields.
     */
    public static final PlayerEvents getMainHandler(PlayPresenter presenter) {
        return presenter.handler;
    }

    public static final Runnable getPendingAction(PlayPresenter presenter) {
        return presenter.pendingAction;
    }


    /**
     * Only stored; the player sees the new source on the next start().
     */
    public final void setMediaSource(@NotNull MediaSource media) {
        this.mediaSource = media;
    }

    public final void setMuted(boolean muted) {
        // The player field is assigned to a PlayerControl, so Player is a PlayerControl; like the
        // setters below, this does nothing with no player attached.
        PlayerControl playerControl = this.player;
        if (playerControl != null) {
            playerControl.setMute(muted);
        }

    }

    public final void setVolume(float volume) {
        PlayerControl playerControl = this.player;
        if (playerControl != null) {
            playerControl.setVolume(volume);
        }
    }

    public final void seekToTime(long timeMs) {
        PlayerControl playerControl = this.player;
        if (playerControl != null) {
            playerControl.seekToTimeMs(timeMs);
        }
    }

    public final void selectTrack(@NotNull Track track) {
        PlayerControl playerControl = this.player;
        if (playerControl != null) {
            playerControl.selectTrack(track);
        }
    }

    public final void setSpeed(float speed) {
        PlayerControl playerControl = this.player;
        if (playerControl != null) {
            playerControl.setPlaybackRate(speed);
        }
    }

    @MainThread
    public final void play() {
        // With isPlayerBusy true, a BooleanMessage with flag true goes to the dispatcher's
        // listeners instead of starting playback.
        if (isPlayerBusy()) {
            handler.obtain(BooleanMessage.class).setFlag(true).send();
        } else {
            start(true);
        }
    }

    /**
     * Clears any deferred start first, so it runs at most once per successful check. target must
     * be non-null; callers pass it only after canPlay. The flag reaches setMuted first.
     * Only states 0 to 5 and 7 are accepted; any other state throws.
     */
    public final void resume(boolean autoPlay, Player target) {
        this.pendingAction = null;
        // The deferred action is already cleared, so returning here also drops it.
        if (mediaSource == null) return;
        target.setMuted(autoPlay);
        switch (target.getState()) {
            case 0:
            case 7:
                MediaSource source = this.mediaSource;
                target.prepare(source);
                return;
            case 1:
                // State 1 leaves the player as it is.
                return;
            case 2:
            case 3:
            case 4:
            case 5:
                target.start();
                return;
            case 6:
            case 8:
                throw new IllegalStateException(player + " state is illegal");
            default:
                throw new IllegalStateException(player + " state is illegal");
        }
    }

    @MainThread
    public final void pause() {
        // Ended players are stopped and paused ones unmuted; then, if a player or deferred start
        // exists, reset() runs.
        ThreadChecker.helper.assertMainThread();
        Player current = player;
        if (current != null) {
            if (current.isEnded()) {
                current.stop();
            } else if (current.isPaused()) {
                current.setMuted(false);
            }
        }

        Player attached = player;
        if (pendingAction != null || attached != null) {
            pendingAction = null;
            // With a player attached, reset() clears mediaSource, so a later start() returns early
            // until setMediaSource is called again.
            reset();
        }
    }

    public final void reset() {
        // With no player attached, both the source and any deferred start survive. The player
        // itself is not released here.
        if (player != null) {
            pendingAction = null;
            mediaSource = null;
        }
    }

    @MainThread
    public final void addListener(@Nullable PlayerEvents.EventListener listener) {
        ThreadChecker.helper.assertMainThread();
        // A null listener is ignored rather than registered.
        if (listener != null) {
            handler.register(listener);
        }
    }

    public final void attachPlayer(Player newPlayer) {
        // A second player or one already released is ignored and player stays as it was. newPlayer
        // must be non-null, since isReleased is called on it.
        if (player == null && !newPlayer.isReleased()) {
            player = newPlayer;
            newPlayer.addListener(eventListener);
            newPlayer.setAudioTrack(mode);
        }
    }

    /**
     * Like the getters below, returns a fixed fallback with no player: position 0, duration 0,
     * volume 100.0f, render view null, speed 1.0f, buffered position 0, tracks null.
     */
    public final int getCurrentPosition() {
        PlayerControl playerControl = player;
        return playerControl != null ? playerControl.getCurrentPosition() : 0;
    }

    @Nullable
    public final MediaSource getMediaSource() {
        return mediaSource;
    }

    public final int getDuration() {
        PlayerControl playerControl = player;
        if (playerControl != null) return playerControl.getDuration();
        return 0;
    }

    public final float getVolume() {
        PlayerControl playerControl = player;
        if (playerControl != null) return playerControl.getVolume();
        return 100.0f;
    }

    @Nullable
    public final IRenderView getRenderView() {
        PlayerControl playerControl = player;
        if (playerControl != null) {
            return playerControl.getRenderView();
        }
        return null;
    }

    public final float getSpeed() {
        PlayerControl playerControl = player;
        if (playerControl != null) return playerControl.getSpeed();
        return 1.0f;
    }

    public final long getBufferedPosition() {
        PlayerControl playerControl = player;
        if (playerControl == null) return 0;
        return playerControl.getBufferedPosition();
    }

    @Nullable
    public final List<Track> getTracks(int track) {
        PlayerControl playerControl = player;
        if (playerControl != null) {
            return playerControl.getTracks(track);
        }
        return null;
    }

    public final float getProgress() {
        PlayerControl playerControl = player;
        if (playerControl != null) return playerControl.getVolume();
        return 0.0f;
    }

    public final boolean isLooping() {
        Player current = player;
        if (current == null) return false;
        return current.isLooping();
    }

    public final boolean isPlaying() {
        Player current = player;
        if (current == null) return false;
        return current.isPlaying();
    }

    public final boolean isReady() {
        Player current = player;
        return current != null ? current.isPrepared() : false;
    }

    public final boolean canPlay(Player candidate) {
        // True only with a non-null candidate that reports isCompleted and a stored source. For
        // example, after reset() has cleared the source this is false even for a completed player.
        return (candidate == null || !candidate.isCompleted() || mediaSource == null) ? false : true;
    }

    public final boolean isPlayerBusy() {
        // Reports the player's isStopped(), or false with none; play() uses this to choose between
        // sending a message and starting.
        Player current = player;
        if (current == null) return false;
        return current.isStopped();
    }

    @MainThread
    public final void stop() {
        // Unlike pause(), this never clears the source or the deferred start; ended players are
        // paused and paused ones unmuted.
        ThreadChecker.helper.assertMainThread();
        Player current = player;
        if (current != null) {
            if (current.isEnded()) {
                current.pause();
            } else if (current.isPaused()) {
                current.setMuted(false);
            }
        }
    }

    @MainThread
    public final void start(boolean autoPlay) {
        ThreadChecker.ThreadCheckerCompanion checker = ThreadChecker.helper;
        checker.assertMainThread();
        // Checked before the source test, so a null factory is reported even when there is nothing
        // to play.
        checker.requireValue(playerListener);
        MediaSource source = mediaSource;
        if (source == null) {
            return;
        }
        PlayerControl playerControl = player;
        if (playerControl == null) {
            Player.PlayerFactory factory = playerListener;
            // A new player receives the source through the factory, so only an existing player
            // needs setMediaSource.
            attachPlayer(factory.createPlayer(mediaSource));
        } else if (playerControl != null) {
            playerControl.setMediaSource(source);
        }

        if (canPlay(player)) {
            resume(autoPlay, player);
        } else {
            // retried when the player reports event 3013
            pendingAction = () -> {
                if (canPlay(player)) {
                    resume(autoPlay, player);
                }
            };
        }
    }

    public final void release() {
        // Unhooks eventListener first, releases the player, then nulls the field. mediaSource and
        // pendingAction are left as they were.
        Player current = player;
        if (current != null) {
            if (current != null) {
                current.removeListener(eventListener);
            }
            PlayerControl playerControl = player;
            if (playerControl != null) {
                playerControl.release();
            }
            player = null;
        }
    }

    @MainThread
    public final void removeListener(@Nullable PlayerEvents.EventListener listener) {
        // A null listener is ignored.
        ThreadChecker.helper.assertMainThread();
        if (listener != null) {
            handler.unregister(listener);
        }
    }

    public final void seekTo(int position) {
        // Positions past the duration are clamped. For example, with duration 60000, position
        // 90000 seeks to 60000 and 30000 seeks to 30000; negative values pass through unchanged.
        int duration = getDuration();
        if (position > duration) {
            PlayerControl playerControl = player;
            if (playerControl != null) {
                playerControl.seekTo(getDuration());
            }
        } else {
            PlayerControl playerControl = player;
            if (playerControl != null) {
                playerControl.seekTo(position);
            }
        }
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }


    public PlayPresenter() {
        // Uses the factory held by the holder's shared instance.
        this(Player.PlayerFactory.PlayerFactoryHolder.INSTANCE.getInstance());
    }

    public PlayPresenter(@Nullable Player.PlayerFactory playerFactory) {
        playerListener = playerFactory;
        // The weak reference to this presenter is built before construction finishes; it is only
        // read when an event arrives.
        eventListener = new PlayerEventListener(this);
        Looper looper = Looper.getMainLooper();
        handler = new PlayerEvents(looper);
    }
}
