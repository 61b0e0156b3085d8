/*
 * Shows a casting screen over the player. Showing it stops local playback through the presenter
 * and releases the danmaku layer. Hiding it only hides the danmaku and does not restart playback.
 * Its buttons report user choices to the player view's listener, and it registers no event
 * listener of its own.
 */
package app.player.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvario.lib_player.R;
import com.telvario.lib_player.player.view.PlayerView;

import app.player.layer2.AbstractPlayerLayer;
import event.PlayerEvents;
import app.player.ad.PlayerEventListener;
import app.playback.PlayPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CastLayer extends AbstractPlayerLayer {
    /**
     * Hides the danmaku through the layer manager, leaving it in place, whereas showView releases
     * it.
     */
    @Override
    public void hideView() {
        super.hideView();
        LayerManager layerManager = this.getLayerManager();
        if(layerManager != null){
            DanmakuLayer danmakuLayer = layerManager.findLayer(DanmakuLayer.class);
            if(danmakuLayer != null){
                danmakuLayer.hideDanmaku();
            }
        }
    }

    /**
     * The base show runs first, then playback stops and the danmaku is released; a missing
     * presenter or layer manager skips that step.
     */
    @Override
    public void showView() {
        super.showView();
        PlayPresenter playerControls = this.getPlayerControls();
        if(playerControls!=null){
            playerControls.stop();
        }
        LayerManager layerManager = this.getLayerManager();
        if(layerManager != null){
            DanmakuLayer danmakuLayer = layerManager.findLayer(DanmakuLayer.class);
            if(danmakuLayer != null){
                danmakuLayer.releaseDanmaku();
            }
        }
    }

    /**
     * Returns null, so this layer receives no player events.
     */
    @Override
    @Nullable
    public PlayerEvents.EventListener createListener() {
        return null;
    }

    @Override
    @NotNull
    public View createView(@NotNull ViewGroup container) {
        // Inflated without attaching; the back and change-device views are wired up straight away.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.cast_layer, container, false);
        bindViews(view);
        return view;
    }

    /**
     * 绑定视图控件
     */
    public void bindViews(@NotNull View rootView) {

        // 返回按钮
        ImageView backButton = rootView.findViewById(R.id.iv_title_back);
        // The top back button hides this layer first and then reports onStart to the player view
        // listener.
        backButton.setOnClickListener(v -> {
            this.hideView();
            PlayerView playerView = this.getPlayerView();
            if(playerView!=null){
                PlayerEventListener listener = playerView.getPlayerViewListener();
                if(listener!=null){
                    listener.onStart();
                }
            }
        });

        // 切换设备按钮
        TextView changeDeviceButton = rootView.findViewById(R.id.tv_change_device);
        // Changing device keeps the layer visible and only reports onComplete to the listener.
        changeDeviceButton.setOnClickListener(v -> {
            PlayerView playerView = this.getPlayerView();
            if(playerView!=null){
                PlayerEventListener listener = playerView.getPlayerViewListener();
                if(listener!=null){
                    listener.onComplete();
                }
            }
        });

        // 文字返回按钮
        TextView bottomBackButton = rootView.findViewById(R.id.tv_back);
        // The text back button hides the layer like the top one, but reports onDestroy instead of
        // onStart.
        bottomBackButton.setOnClickListener(v -> {
            this.hideView();
            PlayerView playerView = this.getPlayerView();
            if(playerView!=null){
                PlayerEventListener listener = playerView.getPlayerViewListener();
                if(listener!=null){
                    listener.onDestroy();
                }
            }
        });
    }
}
