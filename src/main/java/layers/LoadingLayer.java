package layers;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.player.layer2.AbstractPlayerLayer;
import event.PlayerEvent;
import event.PlayerEvents;

import com.telvario.lib_player.source.MediaSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A spinner in the middle while a new source loads: from the source being set until playback
 * starts (2004), fails (2009) or completes (2008).
 */
public final class LoadingLayer extends AbstractPlayerLayer {

    @Override
    public void setMediaSource(@NotNull MediaSource mediaSource) {
        showView();
    }

    @Nullable
    @Override
    public PlayerEvents.EventListener createListener() {
        return new PlayerEvents.EventListener() {
            @Override
            public void onEvent(@NotNull PlayerEvent event) {
                int type = event.getType();
                if (type == 2004 || type == 2009 || type == 2008) {
                    hideView();
                }
            }
        };
    }

    @Nullable
    @Override
    public View createView(@NotNull ViewGroup parent) {
        ProgressBar spinner = new ProgressBar(parent.getContext());
        spinner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return spinner;
    }
}
