package layers;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.player.layer2.AbstractPlayerLayer;
import event.PlayerEvent;
import event.PlayerEvents;

import com.telvario.lib_player.R;
import com.telvario.lib_player.player.view.PlayerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A replay button in the middle once playback completes (2008); a tap hides it and plays again.
 * Playback starting (2004) hides it.
 */
public final class CompletionLayer extends AbstractPlayerLayer {

    @Nullable
    @Override
    public PlayerEvents.EventListener createListener() {
        return new PlayerEvents.EventListener() {
            @Override
            public void onEvent(@NotNull PlayerEvent event) {
                if (event.getType() == 2008) {
                    showView();
                } else if (event.getType() == 2004) {
                    hideView();
                }
            }
        };
    }

    @Nullable
    @Override
    public View createView(@NotNull ViewGroup parent) {
        TextView replay = new TextView(parent.getContext());
        replay.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        replay.setTextColor(Color.WHITE);
        replay.setText(R.string.player_replay);
        replay.setOnClickListener(v -> {
            hideView();
            PlayerView playerView = getPlayerView();
            if (playerView != null) {
                playerView.resumePlayback();
            }
        });
        return replay;
    }
}
