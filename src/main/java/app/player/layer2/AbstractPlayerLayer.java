/*
 * Base for a player overlay layer that reaches the player through an attached LayerManager. The
 * manager supplies the PlayerView, whose PlayPresenter and MediaSource are read through it, and
 * the container that serves both as parent for the lazily created view and as a fallback source of
 * context. Subclasses supply the view and the event listener. showView, hideView and
 * detachFromManager move the view in and out of the manager, and isShowing counts only a visible
 * view that the manager currently indexes. attachLayerManager must run first: lookups through the
 * manager return null, and the view methods do nothing, while layerManager is null.
 */
package app.player.layer2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.player.layer.LayerManager;
import app.playback.PlayPresenter;

import app.player.ad.PlayerControlListener;

import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;

import event.PlayerEvents;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractPlayerLayer implements PlayerControlListener {

    /***
     * 播放控制监听
     */
    @Nullable
    public PlayerEvents.EventListener listener;

    /**
     * Created once by getOrCreateView and dropped only after the manager reports a successful
     * removal in detachFromManager.
     */
    @Nullable
    public View view;

    @Nullable
    public LayerManager layerManager;

    /**
     * 获取当前PlayerView关联的PlayPresenter - 通用逻辑
     *
     * @return {@link PlayPresenter}
     */
    @Nullable
    public final PlayPresenter getPlayerControls() {
        final PlayerView playerView = getPlayerView();
        return playerView != null ? playerView.getPlayPresenter() : null;
    }

    /***
     * 获取关联的 PlayerView
     */
    @Nullable
    public final PlayerView getPlayerView() {
        return layerManager != null ? layerManager.getPlayerView() : null;
    }

    /**
     * 创建播放事件监听
     *
     * @return 播放事件
     */
    @Nullable
    public abstract PlayerEvents.EventListener createListener();

    /**
     * 创建 view
     *
     * @param parent 父 view 用于提供 context LayoutParams
     * @return {@link View}
     */
    @Nullable
    public abstract View createView(@NotNull ViewGroup parent);

    /**
     * Unchecked cast. With erasure the check happens where the caller assigns the result, so
     * asking for the wrong view type throws ClassCastException there, and a null view yields null.
     */
    public final <V extends View> V getViewAs() {
        return (V) view;
    }

    /***
     * 获取 Context : 根据当前是否创建 view .从当前 view 或者 container 获取 Context
     *
     * @return {@link Context}
     */
    @Nullable
    public final Context getContext() {
        // The created view's context wins. Before the view exists, the manager's container
        // provides it, and null comes back when neither is available.
        if (view != null) {
            return view != null ? view.getContext() : null;
        }
        if ((layerManager != null ? layerManager.getContainer() : null) != null) {
            FrameLayout container = layerManager != null ? layerManager.getContainer() : null;
            return container != null ? container.getContext() : null;
        }
        return null;
    }

    /***
     * 获取 Activity
     *
     * @return {@link FragmentActivity}
     */
    @Nullable
    public final FragmentActivity getActivity() {
        Context context = getContext();
        // Only a context that is itself a FragmentActivity is returned; a wrapper context around
        // an activity yields null.
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        return null;
    }

    /**
     * PlayerView的数据源 - 通用逻辑
     *
     * @return {@link MediaSource}
     */
    @Nullable
    public final MediaSource getDataSource() {
        final PlayerView playerView = getPlayerView();
        return playerView != null ? playerView.getDataSource() : null;
    }

    public final boolean isPlayingLayer() {
        return getLayerManager() != null && (getLayerManager().isLocked());
    }

    public final boolean isNotShowing() {
        return getLayerManager() == null || getLayerManager().isPortrait();
    }

    @Override
    public void attachPlayerView(@Nullable PlayerView playerView) {
        if (playerView != null) {
            PlayPresenter presenter = playerView.getPlayPresenter();
            if (presenter != null) {
                presenter.removeListener(listener);
            }
        }
        this.listener = null;
    }

    @Override
    public void detachPlayerView(@Nullable PlayerView playerView) {
        this.listener = createListener();
        if (playerView != null) {
            PlayPresenter presenter = playerView.getPlayPresenter();
            if (presenter != null) {
                presenter.addListener(listener);
            }
        }
    }

    public final void attachLayerManager(@NotNull LayerManager layerManager) {
        // The first manager wins, so later calls, even with a different manager, are ignored and
        // the layer registers as a listener only once.
        if (this.layerManager == null) {
            this.layerManager = layerManager;
            layerManager.addListener(this);
        }
    }

    @Override
    public void setMediaSource(@NotNull MediaSource mediaSource) {

    }

    @Override
    public void setUrl(@NotNull String videoUrl) {

    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    public final boolean isShowing() {
        // A view must exist, be VISIBLE and sit at index 0 or more in the manager; a hidden but
        // still attached view counts as not showing.
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                if (layerManager != null) {
                    final int idx = layerManager.indexOfLayerView(this);
                    return idx >= 0;
                }
            }
        }
        return false;
    }

    public final View getOrCreateView() {
        if (layerManager == null) {
            return null;
        }
        // Creation happens once; if createView returns null, the next call tries again.
        if (this.view == null) {
            this.view = createView(layerManager.getContainer());
        }
        return this.view;
    }

    public void hideView() {
        if (!isShowing()) {
            return;
        }
        // Only visibility changes here; the view keeps its instance, so a later showView reuses
        // it.
        if (view != null && (view.getVisibility() == View.VISIBLE)) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void showView() {
        if (isShowing()) {
            return;
        }
        if (layerManager == null) {
            return;
        }
        // The view is created before attachLayer so it exists when the manager takes the layer,
        // then made visible in case an earlier hideView left it GONE.
        View itemView = getOrCreateView();
        layerManager.attachLayer(this);
        if (itemView != null && (itemView.getVisibility() != View.VISIBLE)) {
            itemView.setVisibility(View.VISIBLE);
        }
    }

    public void detachFromManager() {
        if (layerManager == null || layerManager.indexOfLayerView(this) < 0) {
            return;
        }
        boolean removed = layerManager != null ? layerManager.removeLayerView(this) : false;
        // The view is released only on successful removal, so the next showView builds a fresh one
        // through createView.
        if (removed) {
            view = null;
        }
    }

    @Nullable
    public final LayerManager getLayerManager() {
        return layerManager;
    }
}
