/*
 * Shows advertisements as a player layer. When a media source is set, its non-empty start, pause
 * and end ad lists go into an AdvManager. createView asks the factory for a view of the manager's
 * current ad, and showView turns gestures on and hands that view to the manager. AdvManager
 * callbacks drive the rest: a finished or closed start ad detaches the layer and asks the playlist
 * for the next item, and other finished ads just detach. Pause ads are drawn at half the screen
 * width in 16:9, and other types fill the screen.
 */
package app.player.layer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import landeto.AdvManager;
import landeto.AdvViewFactory;

import app.player.ad.OnNextListener;
import app.player.ad.PlayerEventListener;
import event.PlayerEvent;
import event.PlayerEvents;
import app.player.layer2.AbstractPlayerLayer;
import app.util.ScreenUtils;

import com.telvario.lib_player.adv.BaseAdvView;
import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.AdvSource;
import com.telvario.lib_player.source.MediaSource;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdvOverlay extends AbstractPlayerLayer {
    /**
     * The current type of this manager (start, pause or end) decides how the view is sized,
     * whether detach resets it, and what a finish or close does.
     */
    public final AdvManager advManager;
    /**
     * Set by createView and cleared by releaseAdv. It is null when there is no current ad or no
     * factory, and both sizing methods then return early.
     */
    public BaseAdvView advView;
    /**
     * Used only by playNext; if it is null, a finished start ad only detaches the layer.
     */
    public OnNextListener playlistNavigator;
    /**
     * Taken from the player view on the first createView that finds it null, and kept after that.
     */
    public AdvViewFactory advViewFactory;

    public AdvOverlay(){
        advManager = new AdvManager();
        advManager.setListener(new AdvManager.AdvListener() {
            @Override
            public void onSkip(@NotNull String skipType, @NotNull String skipTarget) {
                PlayerView player = getPlayerView();
                if (player != null) {
                    // Skip reports go to the player view's data-report hook with type and target
                    // unchanged. Without a player view or listener they are dropped.
                    PlayerEventListener playerViewListener = player.getPlayerViewListener();
                    if(playerViewListener!=null)
                        playerViewListener.onDataReport(skipType, skipTarget);
                }
            }

            @Override
            public void onAdvClick() {
                // A click while this layer is not showing runs the activity's back handling. While
                // it is showing, the click toggles the fullscreen layer's screen mode, the same
                // call onAdvShow makes.
                if (isNotShowing()) {
                    ComponentActivity activity = getActivity();
                    if(activity!=null) activity.onBackPressed();
                } else {
                    LayerManager layerManager = getLayerManager();
                    FullscreenLayer layer = null;
                    if (layerManager != null) {
                        layer = layerManager.findLayer(FullscreenLayer.class);
                    }
                    if(layer!=null) layer.switchScreenMode();
                }
            }

            @Override
            public void onAdvFinished(@NotNull AdvSource.AdvType flow) {
                // Only the start type moves the playlist on; any other type detaches without
                // changing items.
                if(advManager.isStartType()){
                    playNext();
                }else {
                    detachFromManager();
                }
            }

            @Override
            public void onSkippable() {
                getPlayerView();
            }

            @Override
            public void onAdvShow() {
                LayerManager layerManager = getLayerManager();
                FullscreenLayer layer = null;
                if (layerManager != null) {
                    layer = layerManager.findLayer(FullscreenLayer.class);
                }
                if(layer!=null) layer.switchScreenMode();
            }

            @Override
            public void onAdvClose() {
                // Unlike onAdvFinished, a closed pause ad matches neither branch and leaves the
                // layer attached.
                if(advManager.isStartType()){
                    playNext();
                }else if(advManager.isEndType()){
                    detachFromManager();
                }
            }
        });
    }

    @Override
    public void onSizeChanged(int targetWidth, int targetHeight) {
        super.onSizeChanged(targetWidth, targetHeight);
        resizeAdvView(targetWidth);
    }

    public void loadAdvList() {
        MediaSource dataSource = null;
        PlayerView player = getPlayerView();
        if (player != null) {
            dataSource = player.getDataSource();
        }
        List<AdvSource> advList;
        // A null or empty list gets no setAdvs call for its type.
        if (dataSource != null && (advList = dataSource.getStartAdvList()) != null && !advList.isEmpty()) {
            advManager.setAdvs(advList, AdvSource.AdvType.Start);
        }
        if (dataSource != null && (advList = dataSource.getPauseAdvList()) != null && !advList.isEmpty()) {
            advManager.setAdvs(advList, AdvSource.AdvType.Pause);
        }
        if (dataSource != null && (advList = dataSource.getEndAdvList()) != null && !advList.isEmpty()) {
            advManager.setAdvs(advList, AdvSource.AdvType.End);
        }
    }

    public void playNext() {
        // The ad layer is detached before the listener moves to the next item.
        detachFromManager();
        OnNextListener listener;
        if((listener=playlistNavigator)!=null)listener.next();
    }

    public void releaseAdv() {
        // Release, restart and clearing the field come before the detach, so the next createView
        // builds a fresh view.
        if(advView==null)return;
        advView.release();
        advManager.restart();
        advView = null;
        detachFromManager();
    }

    @Override
    public void setMediaSource(@NotNull MediaSource dataSource) {
        super.setMediaSource(dataSource);
        loadAdvList();
    }

    @Override
    public void attachPlayerView(@Nullable PlayerView playerView) {
        super.attachPlayerView(playerView);
        // Each new player view drops any ad view built for the previous one.
        releaseAdv();
    }

    @Override
    public void start() {
        super.start();
        advManager.pauseTimer();
    }

    @Override
    public void pause() {
        super.pause();
        advManager.resumeTimer();
    }

    @Override
    public @NotNull PlayerEvents.EventListener createListener() {
        return new PlayerEvents.EventListener() {
            @Override
            public void onEvent(@NotNull PlayerEvent event) {
                // Detaching first clears gesture state and resets the manager if a pause ad was
                // current; then the manager switches to the end type and the layer is shown.
                if (event.getCode() == 2008) {
                    detachFromManager();
                    advManager.setEndType();
                    showView();
                }
            }
        };
    }
    @Nullable
    @Override
    public View createView(@NotNull ViewGroup parent) {
        AdvSource advSource = advManager.getCurrentAdv();
        // No view is returned when AdvManager has no current ad. The factory is the player view's
        // (setAdvFactory); a missing one leaves advView null, which both layout methods skip.
        if(advSource==null)return null;
        PlayerView player = getPlayerView();
        if (advViewFactory == null && player != null) advViewFactory = player.getAdvFactory();
        advView = advViewFactory!=null? advViewFactory.createView(parent.getContext(), advSource):null;
        // Pause ads are sized from the full screen width; other types fill the screen through
        // layoutAdvView.
        if(advManager.isPauseType())resizeAdvView(ScreenUtils.getScreenWidth(getContext()));
        else layoutAdvView();
        return advView;
    }

    public void layoutAdvView() {
        if (advManager.isPauseType()||advView==null)return;
        advView.setViewSize(ScreenUtils.getScreenWidth(getContext()),ScreenUtils.getScreenHeight(getContext()));
        advView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void resizeAdvView(int availableWidth) {
        if (!advManager.isPauseType()||advView==null)return;
        // Example: a width of 1080 gives half 540.0, so the view is 540 wide and 540 / 16 * 9 =
        // 303.75, truncated to 303, tall.
        double half = availableWidth * 0.5;
        int width = (int) half;
        int height = (int) (half / 16 * 9);
        advView.setViewSize(width,height);
        advView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }

    @Override
    public void detachFromManager() {
        super.detachFromManager();
        // Only pause ads reset AdvManager on detach, but every detach ends the advert's gesture state.
        if(advManager.isPauseType())advManager.reset();
        LayerManager layerManager = getLayerManager();
        if (layerManager != null) {
            layerManager.setGestureActive(false);
        }
    }

    @Override
    public void showView() {
        super.showView();
        LayerManager layerManager = getLayerManager();
        if (layerManager != null) {
            layerManager.setGestureActive(true);
        }
        advManager.attachView(advView);
    }
}
