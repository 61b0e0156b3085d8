package player.factory;

import android.content.Context;
import android.os.Looper;

import com.telvario.lib_player.source.MediaSource;
import com.telvario.magic.core.Player;

import org.jetbrains.annotations.NotNull;

import player.PlayerImpl;
import player.engine.PlayerEngine;

import qd.j_2;

/**
 * 播放器工厂
 */
public final class PlayerFactory implements Player.PlayerFactory {
    @NotNull
    public final Context context;

    /**
     * The context is kept and handed to every player this factory creates.
     */
    public PlayerFactory(@NotNull Context context) {
        j_2.f(context, "context");
        this.context = context;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    @NotNull
    public Player createPlayer(@NotNull MediaSource mediaSource) {
        j_2.f(mediaSource, "mediaSource");
        PlayerEngine.Builder sourceFactory = new PlayerEngine.Builder(this.context, mediaSource);
        // The main looper is used whatever thread calls createPlayer, so every player gets the
        // same looper.
        Looper mainLooper = Looper.getMainLooper();
        j_2.e(mainLooper, "getMainLooper()");
        return new PlayerImpl(sourceFactory, mainLooper);
    }
}
