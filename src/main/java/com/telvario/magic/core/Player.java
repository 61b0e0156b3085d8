/*
 * Defines the playback contract on top of the base control interface: state queries, muting,
 * looping and listener registration. It also adds a factory hook that turns a media source into a
 * player. The factory sits in one process-wide slot, so code that needs a player first stores a
 * factory through the holder and later reads it back.
 */
package com.telvario.magic.core;

import com.telvario.lib_player.source.MediaSource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import event.PlayerEvents;

import player.PlayerControl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Player extends PlayerControl {

    boolean isReleased();

    boolean isStopped();

    boolean isPaused();

    void setMuted(boolean muted);

    int getState();

    boolean isPlaying();

    boolean isPrepared();

    void addListener(@NotNull PlayerEvents.EventListener listener);

    void removeListener(@NotNull PlayerEvents.EventListener listener);

    boolean isLooping();

    boolean isEnded();

    /**
     * Marks parameters and type uses that carry a player state value; it is kept only in source
     * for both Java and Kotlin, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_USE})
    @kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.VALUE_PARAMETER, kotlin.annotation.AnnotationTarget.TYPE})
    @interface PlayerState {
    }

    interface PlayerFactory {
        @NotNull
        Player createPlayer(@NotNull MediaSource mediaSource);

        final class PlayerFactoryHolder {
            @Nullable
            public static PlayerFactory factory;
            @NotNull
            public static final PlayerFactoryHolder INSTANCE = new PlayerFactoryHolder();

            /**
             * Returns whatever setFactory last stored, or null before any call; both accessors
             * lock the single INSTANCE, so reads and writes through them don't interleave.
             */
            @Nullable
            synchronized public final PlayerFactory getInstance() {
                return factory;
            }

            synchronized public final void setFactory(@Nullable PlayerFactory playerFactory) {
                factory = playerFactory;
            }
        }
    }
}
