/*
 * Turns touches on a transparent full-size view into player actions. The touch listener feeds a
 * GestureDetector and, on release or cancel, ends any brightness or volume gesture first. Vertical
 * drags that begin left of the screen's middle set brightness, and those that begin right of it
 * set volume. Each value goes to a progress layer found in the layer manager, and only while the
 * manager is unlocked. A horizontal scroll step before either adjustment starts blocks both for
 * the rest of the touch. A single tap reveals controls, a double tap toggles playback, and event
 * code 2004 shows the layer.
 */
package app.player.layer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.display.DensityHelper;
import app.display.DisplayUtils;
import event.PlayerEvent;
import event.PlayerEvents;
import app.player.layer2.AbstractPlayerLayer;

import com.telvario.lib_player.player.view.PlayerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GestureOverlay extends AbstractPlayerLayer {
    /**
     * brightnessGesture and volumeGesture record which adjustment the current touch started.
     * endGesture reads them to dismiss the matching progress layer and then clears them.
     */
    public boolean brightnessGesture;
    public boolean volumeGesture;
    /**
     * Once set, no brightness or volume change happens until endGesture clears it, even if the
     * drag turns vertical.
     */
    public boolean scrolling;
    public final View.OnTouchListener touchListener;
    public final GestureDetector gestureDetector;
    public GestureOverlay() {
        super();
        // The touch listener reads gestureDetector only when a touch arrives, by which time this
        // constructor has assigned it.
        touchListener = createTouchListener();
        gestureDetector = createGestureDetector();
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(@Nullable MotionEvent e) {
                // All three tap callbacks return false, so the detector reports these taps as
                // unhandled.
                showControls();
                return false;
            }

            @Override public boolean onDoubleTapEvent(@Nullable MotionEvent e) {
                return false;
            }
            @Override
            public boolean onDoubleTap(@Nullable MotionEvent e) {
                PlayerView player = getPlayerView();
                if(player==null)return false;
                // A prepared player is paused; otherwise playback is resumed.
                if(player.isPrepared())
                    player.pausePlayer();
                else player.resumePlayback();
                return false;
            }

        });
    }
    public void adjustBrightness(int progress){
        LayerManager mlayerManager = getLayerManager();
        if (mlayerManager == null) return;
        // While the layer manager is locked, the change is ignored. Brightness goes to
        // GestureProgressLayer, and volume goes to GestureProgressLayer2.
        if(!mlayerManager.isLocked()){
            GestureProgressLayer layer = mlayerManager.findLayer(GestureProgressLayer.class);
            if(layer==null)return;
            layer.adjustBrightness(progress);
        }
    }
    public void adjustVolume(int progress){
        LayerManager mlayerManager = getLayerManager();
        if (mlayerManager == null) return;
        if(!mlayerManager.isLocked()){
            GestureProgressLayer2 layer = mlayerManager.findLayer(GestureProgressLayer2.class);
            if(layer==null)return;
            layer.setProgress(progress);
        }
    }

    public void dismissBrightness() {
        LayerManager mlayerManager = getLayerManager();
        AbstractPlayerLayer layer;
        if (mlayerManager != null) {
            layer = mlayerManager.findLayer(GestureProgressLayer.class);
            if(layer!=null)layer.detachFromManager();
        }
    }
    public void dismissVolume() {
        LayerManager mlayerManager = getLayerManager();
        AbstractPlayerLayer layer;
        if (mlayerManager != null) {
            layer = mlayerManager.findLayer(GestureProgressLayer2.class);
            if(layer!=null)layer.detachFromManager();
        }
    }
    @NotNull
    public View.OnTouchListener createTouchListener() {
        return (view, event) -> {
            // A null event leaves the action null, so neither branch runs, but the event still
            // reaches the detector.
            Integer action = event != null ? event.getAction() : null;
            if (action != null && action == MotionEvent.ACTION_UP) {
                endGesture();
            } else if (action != null && action == MotionEvent.ACTION_CANCEL) {
                endGesture();
            }
            return gestureDetector.onTouchEvent(event);
        };
    }

    @NotNull
    public GestureDetector createGestureDetector() {
        return new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            private float startX;

            @Override
            public boolean onDown(@Nullable MotionEvent e) {
                if(e!=null)startX = e.getX();
                // Returning true here lets the detector go on to deliver scroll events for this
                // touch. startX fixes which side the whole drag counts for.
                return true;
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || e2 == null) return false;
                // distanceX and distanceY are per step, so a single more-horizontal step before
                // either adjustment begins puts this touch into scrolling.
                if (Math.abs(distanceX) > Math.abs(distanceY) && !brightnessGesture && !volumeGesture) {
                    scrolling = true;
                }
                View thisView = getViewAs();
                if (!scrolling) {
                    // A start exactly at the middle is in neither half and adjusts nothing.
                    if (isLeftHalf(getContext(), (int) startX)) {
                        brightnessGesture = true; // 开启亮度进度更新
                        int dPi = getContext() != null ? DensityHelper.helper.dpToPx(getContext(), 50.0F) : 0;
                        // The value is the total rise since touch-down as a percentage of the view
                        // height less 50 dp. Example: on a 1000 px view where 50 dp is 150 px,
                        // rising 425 px gives 425 * 100 / 850 = 50. Dragging down gives negative
                        // values.
                        int brightness = (int) ((e1.getY() - e2.getY()) * 100 / (thisView.getHeight() - dPi));
                        adjustBrightness(brightness);
                    } else if (isRightHalf(getContext(), (int) startX)) {
                        volumeGesture = true; // 开启音量进度更新
                        int dPi = getContext() != null ? DensityHelper.helper.dpToPx(getContext(), 50.0F) : 0;
                        float travel = (e1.getY() - e2.getY());
                        float range = (thisView.getHeight() - dPi);
                        int volume =(int)(travel*100/range);
                        adjustVolume(volume);
                    }
                }
                return true;
            }

            @Override
            public void onShowPress(@Nullable MotionEvent e) {}
            @Override
            public boolean onSingleTapUp(@Nullable MotionEvent e) {return false;}
            @Override
            public boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY) {return false;}
            @Override
            public void onLongPress(@Nullable MotionEvent e) {}
        });
    }

    public boolean isRightHalf(Context context, int x) {
        // The screen width, not the view width, sets the midpoint, and a null context makes both
        // tests false.
        return context != null && x > DisplayUtils.INSTANCE.getActions().getScreenWidth(context) / 2;
    }

    public boolean isLeftHalf(Context context, int x) {
        return context != null && x < DisplayUtils.INSTANCE.getActions().getScreenWidth(context) / 2;
    }

    public void endGesture() {
        // Only one progress layer is dismissed, with brightness checked first. All three flags are
        // cleared either way.
        if(brightnessGesture) {
            dismissBrightness();
        }else if(volumeGesture){
            dismissVolume();
        }

        brightnessGesture = false;
        volumeGesture = false;
        scrolling = false;
    }

    @Override
    public @NotNull PlayerEvents.EventListener createListener() {
        return new PlayerEvents.EventListener() {
            @Override
            public void onEvent(@NotNull PlayerEvent event) {
                // Only a media type of 1 starts the auto-hide timer after the layer is shown.
                if (event.getCode() == 2004) {
                    showView();
                    PlayerView player = getPlayerView();
                    Integer mType = null;
                    if (player != null && player.getDataSource() != null) {
                        mType = player.getDataSource().getMediaType();
                    }
                    if(mType != null && mType == 1){
                        LayerManager mlayerManager = getLayerManager();
                        if (mlayerManager != null) {
                            mlayerManager.scheduleAutoHide();
                        }
                    }
                }
            }
        };
    }

    @Override
    public @NotNull View createView(@NotNull ViewGroup parent) {
        View touchView = new View(parent.getContext());
        // The view covers the parent, so touches on the player area reach touchListener.
        touchView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        touchView.setOnTouchListener(touchListener);
        return touchView;
    }

    public void showControls() {
        LockLayer lockLayer;
        // When isPlayingLayer is true, only the lock layer appears. Otherwise, if this layer is
        // not showing, the title bar and control layer appear. If it is showing, the title bar,
        // lock layer and fullscreen control layer appear.
        if(isPlayingLayer()){
            LayerManager mlayerManager = getLayerManager();
            if (mlayerManager != null) {
                lockLayer = mlayerManager.findLayer(LockLayer.class);
                if(lockLayer != null)lockLayer.showView();
            }

        }else {
            if (isNotShowing()) {
                LayerManager mlayerManager = getLayerManager();
                TitleBarLayer titleBarLayer;
                if (mlayerManager != null) {
                    titleBarLayer = mlayerManager.findLayer(TitleBarLayer.class);
                    if(titleBarLayer!=null)titleBarLayer.showView();
                }
                mlayerManager = getLayerManager();
                ControlLayer controlLayer;
                if (mlayerManager != null) {
                    controlLayer = mlayerManager.findLayer(ControlLayer.class);
                    if(controlLayer!=null)controlLayer.showView();
                }
            } else {
                LayerManager mlayerManager = getLayerManager();
                TitleBarLayer titleBarLayer;
                if (mlayerManager != null) {
                    titleBarLayer = mlayerManager.findLayer(TitleBarLayer.class);
                    if(titleBarLayer!=null)titleBarLayer.showView();
                }
                mlayerManager = getLayerManager();
                if (mlayerManager != null) {
                    lockLayer = mlayerManager.findLayer(LockLayer.class);
                    if(lockLayer!=null)lockLayer.showView();
                }
                mlayerManager = getLayerManager();
                FullscreenControlLayer fullscreenControlLayer;
                if (mlayerManager != null) {
                    fullscreenControlLayer = mlayerManager.findLayer(FullscreenControlLayer.class);
                    if(fullscreenControlLayer!=null)fullscreenControlLayer.showView();
                }
            }
        }
        // Auto-hide is scheduled after every branch, so whatever was revealed times out.
        LayerManager mlayerManager = getLayerManager();
        if (mlayerManager != null) {
            mlayerManager.scheduleAutoHide();
        }
    }
}
