/*
 * Runs handlers in order, one per proceed call, and resumes playback once all have passed. reset
 * sends the next proceed back to the first handler. index is mutable state shared by the chain and
 * its handlers.
 */
package player.chain;

import com.telvario.lib_player.player.view.PlayerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerChain {
    @NotNull
    public final PlayerView playerView;
    /**
     * Points at the next handler to run and is advanced before that handler is called, so a
     * handler that calls proceed moves on to the next step.
     */
    public int index;
    @NotNull
    public final List<ChainHandler> handlers = new ArrayList<>();

    public PlayerChain(@NotNull PlayerView playerView) {
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        this.playerView = playerView;
        handlers.add(new PaidVideoHandler());
    }

    @NotNull
    public final PlayerView getPlayerView() {
        return playerView;
    }

    public final boolean hasNext() {
        return index < handlers.size();
    }

    public final void proceed() {
        // With only PaidVideoHandler registered, proceed runs it once, then the second call
        // resumes playback.
        if (index == handlers.size()) {
            playerView.resumePlayback();
        } else {
            ChainHandler chainHandler = handlers.get(index);
            index++;
            chainHandler.handle(this);
        }
    }

    public final void reset() {
        index = 0;
    }
}
