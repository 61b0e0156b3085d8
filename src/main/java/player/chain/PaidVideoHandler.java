package player.chain;

import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.VideoType;

import app.player.layer.LayerManager;
import app.player.layer.PayLayer;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * 是否是收费视频
 */
public final class PaidVideoHandler implements ChainHandler {
    @Override
    public void handle(@NotNull PlayerChain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        PlayerView playerView = chain.getPlayerView();
        MediaSource dataSource = playerView.getDataSource();
        // With no source, or when the view is not resumed, this returns without proceed, so
        // playback stays paused. A halted chain starts again from this step on the next resume.
        if (dataSource == null || !playerView.isResumed()) {
            chain.reset();
            return;
        }
        // Paid videos show the pay layer and halt the chain; all other types continue to the next
        // step.
        if (dataSource.getVideoType() == VideoType.PAID) {
            LayerManager layerManager = playerView.getLayerManager();
            if (layerManager != null) {
                PayLayer findLayer = layerManager.findLayer(PayLayer.class);
                if (findLayer != null) {
                    findLayer.showView();
                }
            }
            chain.reset();
        } else {
            chain.proceed();
        }
    }
}
