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
 * Shown above the other layers when playback fails (event 2009); a tap hides it and plays again.
 * Playback starting (2004) hides it.
 */
public final class ErrorLayer extends AbstractPlayerLayer {

    @Nullable
    @Override
    public PlayerEvents.EventListener createListener() {
        return new PlayerEvents.EventListener() {
            @Override
            public void onEvent(@NotNull PlayerEvent event) {
                if (event.getType() == 2009) {
                    showView();
                    if (view != null) {
                        view.bringToFront();
                    }
                } else if (event.getType() == 2004) {
                    hideView();
                }
            }
        };
    }

    @Nullable
    @Override
    public View createView(@NotNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.BLACK);
        text.setTextColor(Color.WHITE);
        text.setText(R.string.player_error_retry);
        text.setOnClickListener(v -> {
            hideView();
            PlayerView playerView = getPlayerView();
            if (playerView != null) {
                playerView.resumePlayback();
            }
        });
        return text;
    }
}
