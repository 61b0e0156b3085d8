/*
 * Hosts video playback in a frame layout: a PlayPresenter drives the player, a LayerManager
 * supplies the control container stacked above the render surface, and a PlayerChain holds gesture
 * steps that run before playback resumes. The first presenter attached stays until detachPresenter
 * or release; its events reach onEvent, which inserts the render view beneath the layers and turns
 * playback events into AnalyticsEvent callbacks on playerViewListener. pause and resume set the
 * resumed flag that resumePlayback checks, and setDataSource resets layers and gestures before
 * handing the source to the presenter. Most methods do nothing or return a default when the
 * presenter, layer manager or listener is missing.
 */
package com.telvario.lib_player.player.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.telvario.lib_player.R;
import com.telvario.lib_player.danmaku.entity.DanmuItem;
import com.telvario.lib_player.render.IRenderView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.PlayScene;
import com.telvario.lib_player.source.VideoType;
import com.telvario.lib_player.widgets.RatioFrameLayout;

import app.playback.PlayPresenter;
import app.display.ThreadChecker;
import app.player.layer.LayerManager;
import landeto.AdvViewFactory;
import app.player.ad.PlayerEventListener;
import player.PlayerException;
import player.chain.PlayerChain;
import player.message.BooleanMessage;
import player.message.EventMessage2;
import player.message.PairMessage;
import player.message.RenderViewMessage;
import app.player.analytics.AnalyticsEvent;
import event.PlayerEvent;
import event.PlayerEvents;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import status.StatusLayer;
import strings.StringUtils;

public final class PlayerView extends RatioFrameLayout implements PlayerEvents.EventListener {

   
    public PlayPresenter playPresenter;
    private AdvViewFactory advFactory;

   
    /**
     * Set through setLayerManager, whose container fills this view; cleared by release or
     * removeLayerManager.
     */
    public LayerManager layerManager;//内部默认的控制器实现层

    
    public PlayScene playScene = PlayScene.SCENE_UNKNOWN;
    
    /**
     * Starts true; pause clears it and resume sets it, and resumePlayback does nothing while it is
     * false.
     */
    public boolean resumed = true;

   
    /**
     * Reaches a presenter only inside attachPresenter, so changing it after a presenter is
     * attached leaves that presenter's mode as it was.
     */
    public int playerMode;

   
    /**
     * Created in the constructor and nulled by release; its pending steps run in place of playback
     * in resumePlayback and are reset on each new source.
     */
    public PlayerChain gestureHelper;

    public PlayerEventListener playerViewListener;

    /** The screen orientation this view is held in (ActivityInfo.SCREEN_ORIENTATION_*). */
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /** A status layer added straight to this view, outside the layer manager. */
    @Nullable
    private StatusLayer statusLayer;

    public PlayerView(@NotNull Context context) {
        this(context, null);
    }

   
    public PlayerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(context.getColor(R.color.bg_player));

        // Built here so every constructor path has a chain before any source or presenter is set.
        gestureHelper = new PlayerChain(this);
    }

  
    public final void setAdvFactory(@NotNull AdvViewFactory advFactory) {
        this.advFactory = advFactory;
    }

    /** The advert views' factory, which AdvOverlay builds its advert view with. */
    @Nullable
    public final AdvViewFactory getAdvFactory() {
        return advFactory;
    }

    /**
     * The container is added above existing children, and landscape mode is applied at once if the
     * orientation was set earlier.
     */
    public final void setLayerManager(@NotNull LayerManager layerManager) {
        this.layerManager = layerManager;
        ViewGroup.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(layerManager.getContainer(), layoutParams);
        applyOrientation();
    }

    /** A view held in landscape shows its layers in their landscape form. */
    public final void setOrientation(int orientation) {
        this.orientation = orientation;
        applyOrientation();
    }

    /**
     * Only ever switches layers into landscape; other orientations leave the layer manager's
     * screen mode untouched, and the switch happens once both a manager and the landscape
     * orientation are present, in either order.
     */
    private void applyOrientation() {
        if (layerManager != null && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layerManager.setScreenMode(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The reference lets showForbidden reach the layer; a later call replaces the reference while
     * the earlier layer's view stays attached.
     */
    public final void addLayer(@NotNull StatusLayer layer) {
        statusLayer = layer;
        addView(layer.createView(this));
    }

    /** The source may not be played here: the status layer says so. */
    public final void showForbidden() {
        if (statusLayer != null) {
            statusLayer.showForbidden();
        }
    }

    /**
     * While a presenter is attached, further calls are ignored; the stored playerMode is pushed
     * into the new presenter and this view subscribes to its events.
     */
    public final void attachPresenter(@NotNull PlayPresenter playPresenter) {
        // 只有一个时候才执行
        if (this.playPresenter == null) {
            this.playPresenter = playPresenter;
            this.playPresenter.setMode(playerMode);
            this.playPresenter.addListener(this);
        }

    }

    /**
     * Acts only when the given presenter equals the attached one: unsubscribes, releases it and
     * clears the field; any other presenter passed in is left alone and not released.
     */
    public final void detachPresenter(PlayPresenter playPresenter) {
        if (this.playPresenter != null && this.playPresenter.equals(playPresenter)) {
            if (playPresenter != null) {
                playPresenter.removeListener(this);
            }
            if (playPresenter != null) {
                playPresenter.release();
            }
            this.playPresenter = null;
        }
    }

    /**
     * False with no layer manager or while its controls are visible; otherwise true unless the
     * video type is PAID, and a missing source counts as playable because null differs from PAID.
     */
    public final boolean canPlay() {
        LayerManager layerManager = this.layerManager;
        if (layerManager == null) {
            return false;
        } else if (layerManager.getControlsVisible()) {
            return false;
        } else {
            MediaSource dataSource = this.getDataSource();
            return (dataSource == null ? null : dataSource.getVideoType()) != VideoType.PAID;
        }
    }

    public final boolean isResumed() {
        return this.resumed;
    }

    /**
     * Reports the presenter's isLooping(), or false with no presenter.
     */
    public final boolean isPlaying() {
        return this.playPresenter == null ? false : this.playPresenter.isLooping();
    }

    public final int getCurrentPosition() {
        return this.playPresenter == null ? 0 : this.playPresenter.getCurrentPosition();
    }

    @Nullable

    public final MediaSource getDataSource() {
        return this.playPresenter == null ? null : this.playPresenter.getMediaSource();
    }

    public final int getDuration() {
        return this.playPresenter == null ? 0 : this.playPresenter.getDuration();
    }

    @NotNull

    public final PlayScene getPlayScene() {
        return this.playScene;
    }

    /**
     * Returns the presenter's buffered position, or 0 with no presenter.
     */
    public final long getStartTime() {
        return this.playPresenter == null ? 0L : this.playPresenter.getBufferedPosition();
    }

    /**
     * True only when a presenter is attached and its isPlaying() is true.
     */
    public final boolean isPrepared() {
        return this.playPresenter == null ? false : this.playPresenter.isPlaying();
    }

    /**
     * True only when a presenter is attached and its isReady() is true.
     */
    public final boolean isPaused() {
        return this.playPresenter == null ? false : this.playPresenter.isReady();
    }

    /**
     * Locked only for a VIP video whose source does not mark the user as VIP; with no source the
     * video check is false, so nothing is locked.
     */
    public final boolean isVipLocked() {
        MediaSource dataSource = this.getDataSource();
        boolean isVipVideo = (dataSource == null ? null : dataSource.getVideoType()) == VideoType.VIP;
        MediaSource currentSource = this.getDataSource();
        boolean isVipUser = currentSource != null && currentSource.isVipUser();
        return isVipVideo && !isVipUser;
    }

    @Nullable
    public final LayerManager getLayerManager() {
        return this.layerManager;
    }

    /**
     * Clears resumed first so resumePlayback stays inert, stops the presenter only when canPlay
     * and isPrepared both hold, and notifies the layers even when nothing was stopped.
     */
    public final void pause() {
        resumed = false;
        if (canPlay() && isPrepared()) {
            PlayPresenter playPresenter = this.playPresenter;
            if (playPresenter != null) {
                playPresenter.stop();
            }
        }
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.notifyPause();
        }
    }

    /**
     * Restarts the presenter when canPlay holds and either isPaused or isPlaying does, then calls
     * notifyPrepared on the layers whether or not play was called.
     */
    public final void resume() {
        resumed = true;
        if (canPlay() && (isPaused() || (isPlaying()))) {
            PlayPresenter playPresenter = this.playPresenter;
            if (playPresenter != null) {
                playPresenter.play();
            }

        }
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.notifyPrepared();
        }
    }

    /**
     * Stops the presenter directly, without the canPlay check or the resumed flag that pause
     * applies.
     */
    public final void pausePlayer() {
        PlayPresenter playPresenter = this.playPresenter;
        if (playPresenter != null) {
            playPresenter.stop();
        }
    }

    @Nullable

    public final PlayPresenter getPlayPresenter() {
        return this.playPresenter;
    }

    @Override
    public void onEvent(@NotNull PlayerEvent event) {
        // Each case casts the event to the message class its type carries, so an event of one of
        // these types built with another class would throw ClassCastException.
        switch (event.getType()) {
            case 3014:
                // Index 0 places the render view below the layer container and any status layer
                // already added.
                IRenderView renderView = ((RenderViewMessage) event).getRenderView();
                if (renderView == null) {
                    return;
                }
                addView(renderView.getView(), 0,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                break;
            case 3012:
                // With no source the user counts as non-VIP, so onPause fires whenever the flag is
                // set; with a source it fires only for a non-VIP user.
                final boolean isVip = false;
                MediaSource dataSource = this.getDataSource();
                if (((BooleanMessage) event).isFlag() && !(dataSource == null ? isVip : dataSource.isVipUser())) {
                    if (playerViewListener != null) {
                        playerViewListener.onPause();
                    }
                }
                break;
            case 2003:
                // Each playback case builds a fresh AnalyticsEvent with its own type code, 101 to
                // 105, and hands it to onPlaySourceChanged; with no listener the event is built
                // and dropped.
                AnalyticsEvent startAction = new AnalyticsEvent();
                startAction.setType(101);
                // 触发回调
                if (playerViewListener != null) {
                    playerViewListener.onPlaySourceChanged(startAction);
                }
                break;
            case 2004:
                // The screen stays on from here until the case 2008 event turns it off.
                setKeepScreenOn(true);
                AnalyticsEvent playAction = new AnalyticsEvent();
                playAction.setType(102);
                if (playerViewListener != null) {
                    playerViewListener.onPlaySourceChanged(playAction);
                }
                break;
            case 2005:
                AnalyticsEvent pauseAction = new AnalyticsEvent();
                pauseAction.setType(103);
                if (playerViewListener != null) {
                    playerViewListener.onPlaySourceChanged(pauseAction);
                }
                break;
            case 2009:
                // A null exception ends handling before any analytics event is built; a null
                // message is sent as an empty string.
                PlayerException exception = ((EventMessage2) event).getEvent();
                if (exception == null) {
                    return;
                }
                AnalyticsEvent playErrorAction = new AnalyticsEvent();
                playErrorAction.setType(105);
                playErrorAction.setErrorCode(exception.getCode());
                String errorTips = exception.getMessage();
                playErrorAction.setErrorMessage(errorTips == null ? "" : errorTips);
                if (playerViewListener != null) {
                    playerViewListener.onPlaySourceChanged(playErrorAction);
                }
                break;
            case 2008:
                setKeepScreenOn(false);
                AnalyticsEvent completeAction = new AnalyticsEvent();
                completeAction.setType(104);
                if (playerViewListener != null) {
                    playerViewListener.onPlaySourceChanged(completeAction);
                }
                break;
            case 3011:
                // The pair's two values go to onBufferUpdate unchanged, first then second.
                PairMessage bufferUpdate = (PairMessage) event;
                if (playerViewListener != null) {
                    playerViewListener.onBufferUpdate(bufferUpdate.getFirst(),
                            bufferUpdate.getSecond());
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    public final PlayerEventListener getPlayerViewListener() {
        return this.playerViewListener;
    }

    /**
     * Layers detach before the presenter is released; afterwards the view holds no manager,
     * listener or gesture chain, though the layer container is still a child view.
     */
    public final void release() {
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.detachPlayerView();
        }

        this.detachPresenter(this.playPresenter);

        this.layerManager = null;
        playerViewListener = null;
        gestureHelper = null;
    }

    /**
     * Only the current manager's container is removed; any other manager passed in is ignored.
     */
    public final void removeLayerManager(@NotNull LayerManager layerManager) {
        LayerManager current = this.layerManager;
        if (current != null && current.equals(layerManager)) {
            removeView(this.layerManager.getContainer());
            this.layerManager = null;
        }
    }

    public final void setPlayerMode(int type) {
        this.playerMode = type;
    }

    /**
     * Visible controls make canPlay return false, so while enabled, pause and resume stop acting
     * on the presenter.
     */
    public final void setCastState(boolean enable) {
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.setControlsVisible(enable);
        }
    }

    /**
     * Layers and gestures are reset before the presenter gets the source, and layers hear of it
     * last; with no presenter the source is not kept, so getDataSource still returns null.
     */
    public final void setDataSource(@NotNull MediaSource mediaSource) {

        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.reset(); // 重置
        }
        // 重置手势状态
        PlayerChain gestureHelper = this.gestureHelper;
        if (gestureHelper != null) {
            gestureHelper.reset();
        }

        if (playPresenter != null) {
            playPresenter.setMediaSource(mediaSource);
        }

        // 通知
        LayerManager currentLayerManager = this.layerManager;
        if (currentLayerManager != null) {
            currentLayerManager.notifySourceChanged(mediaSource);
        }
    }

    public final void setPlayScene(@NotNull PlayScene playScene) {
        if (this.playScene != playScene) {
            this.playScene = playScene;
        }
    }

    @MainThread
    public final void setPlayerViewListener(@Nullable PlayerEventListener listener) {
        // 设置是主线程
        ThreadChecker.helper.assertMainThread();
        this.playerViewListener = listener;
    }

    public final void setSeekBarThumb(@Nullable String spriteUrl) {
        // Null or blank URLs return early without notifying the layers.
        if (spriteUrl == null || StringUtils.isBlank(spriteUrl)) {
            return;
        }
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.notifyCoverChanged(spriteUrl);
        }

    }

    /**
     * With no presenter the start time is not kept for a later presenter.
     */
    public final void setStartTime(long startTime) {
        PlayPresenter playPresenter = this.playPresenter;
        if (playPresenter != null) {
            playPresenter.seekToTime(startTime);
        }
    }

    public final void resetLayers() {
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.resetGesture();
        }
    }

    /**
     * Does nothing after pause or without a source; a pending gesture step takes this call, so
     * play is reached only once the chain has no next step.
     */
    public final void resumePlayback() {
        if (!resumed) {
            return;
        }
        if (this.getDataSource() == null) {
            return;
        }
        PlayerChain gestureHelper = this.gestureHelper;
        if (gestureHelper != null) {
            if (gestureHelper.hasNext()) {
                gestureHelper.proceed();
                return;
            }
        }

        PlayPresenter playPresenter = this.playPresenter;
        if (playPresenter != null) {
            playPresenter.play();
        }
    }

    /**
     * Same layer and gesture reset as setDataSource, but then pauses the presenter instead of
     * giving it a source.
     */
    public final void resetPlayback() {
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.reset(); // 重置
        }
        // 重置手势状态
        PlayerChain gestureHelper = this.gestureHelper;
        if (gestureHelper != null) {
            gestureHelper.reset();
        }
        PlayPresenter playPresenter = this.playPresenter;
        if (playPresenter != null) {
            playPresenter.pause();
        }


    }

    /**
     * Its only effect is clearing the layer manager's danmu.
     */
    public final void hideControls() {
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.clearDanmu();
        }
    }

 
    /**
     * Items are dropped when no layer manager is set; addDanmuList below behaves the same for
     * whole lists.
     */
    public final void addDanmu(@NotNull DanmuItem item) {
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.addDanmu(item);
        }
    }

    public final void addDanmuList(@NotNull List<DanmuItem> list) {
        LayerManager layerManager = this.layerManager;
        if (layerManager != null) {
            layerManager.addDanmuList(list);
        }
    }


}
