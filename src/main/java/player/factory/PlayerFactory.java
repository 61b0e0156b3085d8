/*
 * Builds a Player for each media source by wrapping a PlayerEngine builder, made from the stored
 * context and that source, in a PlayerImpl bound to the main looper. The context is fixed at
 * construction and shared by every player it creates.
 */
package player.factory;

import android.content.Context;
import android.os.Looper;

import com.telvario.lib_player.source.MediaSource;
import com.telvario.magic.core.Player;

import org.jetbrains.annotations.NotNull;

import player.PlayerImpl;
import player.engine.PlayerEngine;

import kotlin.jvm.internal.Intrinsics;

/**
 * 播放器工厂
 */
public final class PlayerFactory implements Player.PlayerFactory {
    @NotNull
    public final Context context;

    public PlayerFactory(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    @NotNull
    public Player createPlayer(@NotNull MediaSource mediaSource) {
        Intrinsics.checkNotNullParameter(mediaSource, "mediaSource");
        PlayerEngine.Builder sourceFactory = new PlayerEngine.Builder(this.context, mediaSource);
        // Every player gets the main looper, whichever thread calls createPlayer.
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "getMainLooper()");
        return new PlayerImpl(sourceFactory, mainLooper);
    }
}
