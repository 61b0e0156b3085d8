/*
 * Shows a one-time guide over the player. showView returns early once the has_shown flag in
 * guide_record is set. Otherwise it shows the guide, cancels auto-hide, hides the other layers
 * through LockLayer and records the flag. A touch on the guide hides it, shows the other layers
 * again and reschedules auto-hide.
 */
package app.player.layer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import event.PlayerEvents;
import app.player.layer2.AbstractPlayerLayer;

import com.telvario.lib_player.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuideOverlay extends AbstractPlayerLayer {

    @Override
    public @Nullable PlayerEvents.EventListener createListener() {
        return null;
    }

    @Override
    public @NotNull View createView(@NotNull ViewGroup parent) {
        View guideView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_layer, parent, false);
        guideView.setOnTouchListener((v, event) -> {
            hideView();
            LayerManager layerManager = getLayerManager();
            LockLayer layer;
            if (layerManager != null) {
                layer = layerManager.findLayer(LockLayer.class);
                if(layer!=null)layer.showOtherLayers();
            }
            layerManager = getLayerManager();
            if (layerManager != null) {
                layerManager.scheduleAutoHide();
            }
            // Every touch action, starting with the first down, runs this hide path and is
            // consumed.
            return true;
        });
        return guideView;
    }

    @Override
    public void showView() {
        Context context = getContext();
        if (context == null) return;
        SharedPreferences guidePrefs = context.getSharedPreferences("guide_record", Context.MODE_PRIVATE);
        if (guidePrefs.getBoolean("has_shown", false))return;

        super.showView();
        LayerManager layerManager = getLayerManager();
        if (layerManager != null) {
            layerManager.cancelAutoHide();
        }
        layerManager = getLayerManager();
        LockLayer layer;
        if (layerManager != null) {
            layer = layerManager.findLayer(LockLayer.class);
            if(layer!=null)layer.hideOtherLayers();
        }
        // 记录已经显示过
        SharedPreferences.Editor edit = guidePrefs.edit();
        edit.putBoolean("has_shown", true);
        edit.apply();
    }
}
