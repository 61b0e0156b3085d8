/*
 * Moves the player into and out of fullscreen, either from orientation sensor callbacks or from
 * switchScreenMode. Entering saves the current scene in originalSceneInfo, hides the status bar
 * and applies a cached full-window targetSceneInfo. It also sets the requested orientation and
 * shows the fullscreen-specific layers. Exiting restores originalSceneInfo, shows the status bar
 * again and returns to portrait. The orientation monitor is created in detachPlayerView and
 * switched off and on by attach, hide and show. The layer has no view and no event listener, so it
 * works only through other layers and the activity window.
 */
package app.player.layer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.PlayScene;
import com.telvario.lib_player.source.PlaySceneInfo;

import app.player.layer2.AbstractPlayerLayer;
import app.display.DisplayUtils;
import app.display.OrientationMonitor;
import app.display.PlayerSceneHelper;
import event.PlayerEvents;
import app.player.ad.PlayerEventListener;
import app.playback.PlayPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FullscreenLayer extends AbstractPlayerLayer {
    /**
     * Null until detachPlayerView runs with an activity present; a later detach replaces it.
     */
    @Nullable
    public OrientationMonitor orientationHelper;

    /**
     * Scene saved at the start of applyFullscreen and restored by exitFullscreen; while it is
     * null, exitFullscreen does nothing.
     */
    @Nullable
    public PlaySceneInfo originalSceneInfo;

    /**
     * Built once in the first applyFullscreen and reused afterwards, so later calls keep the first
     * call's scene, ratio mode and system UI flags.
     */
    @Nullable
    public PlaySceneInfo targetSceneInfo;

    @Override
    @Nullable
    public PlayerEvents.EventListener createListener() {
        return null;
    }

    @Override
    @Nullable
    public View createView(@NotNull ViewGroup container) {
        return null;
    }

    /**
     * Stops sensor callbacks once a player view is attached.
     */
    @Override
    public void attachPlayerView(@Nullable PlayerView playerView) {
        super.attachPlayerView(playerView);
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
    }

    /**
     * Creates and starts the orientation monitor here, after disabling any previous one that is
     * still listening, so only one monitor is active at a time.
     */
    @Override
    public void detachPlayerView(@Nullable PlayerView playerView) {
        super.detachPlayerView(playerView);
        FragmentActivity activity = getActivity();
        if (orientationHelper != null && orientationHelper.isListening()) {
            orientationHelper.disable();
        }
        // The callbacks send onPlayStateChanged to the listener of the playerView passed to this
        // method, captured by the closure, while the scene check reads the current
        // getPlayerView().
        orientationHelper = activity != null ? new OrientationMonitor(activity, new OrientationMonitor.OrientationListener() {
            @Override
            public void onPortrait() {
                PlayerView currentView = getPlayerView();
                PlayScene playScene = null;
                if (currentView != null) {
                    playScene = currentView.getPlayScene();
                }
                // A portrait reading calls exitFullscreen only when the current scene is not
                // SCENE_FULLSCREEN.
                if (playScene != PlayScene.SCENE_FULLSCREEN) {
                    onExitFullscreen();
                    PlayerView pv = playerView;
                    if (pv != null) {
                        PlayerEventListener listener = pv.getPlayerViewListener();
                        if (listener != null) {
                            listener.onPlayStateChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                }
            }

            // Sensor landscape requests pass true, so applyFullscreen requires system auto-rotate
            // to be on.
            @Override
            public void onReverseLandscape() {
                onOrientationSensed(true, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                PlayerView pv = playerView;
                if (pv != null) {
                    PlayerEventListener listener = pv.getPlayerViewListener();
                    if (listener != null) {
                        listener.onPlayStateChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }

            @Override
            public void onLandscape() {
                onOrientationSensed(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                PlayerView pv = playerView;
                if (pv != null) {
                    PlayerEventListener listener = pv.getPlayerViewListener();
                    if (listener != null) {
                        listener.onPlayStateChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        }) : null;
        if (orientationHelper != null) {
            orientationHelper.enable();
        }
        // Syncs the layer manager with the activity's requested orientation, treating UNSPECIFIED
        // as PORTRAIT; a finishing activity is skipped.
        Activity currentActivity = getActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            int reqScreenMode = currentActivity.getRequestedOrientation();
            if (reqScreenMode == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                reqScreenMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            LayerManager layerManager = getLayerManager();
            if(layerManager != null) {
                layerManager.setScreenMode(reqScreenMode);
            }
        }
    }

    /**
     * Stops listening only if the monitor is active, so repeated hides do not disable it twice.
     */
    @Override
    public void hideView() {
        super.hideView();
        if (orientationHelper != null && orientationHelper.isListening()) {
            orientationHelper.disable();
        }
    }

    /**
     * Restarts the monitor only if it is not already listening, so repeated shows do not enable it
     * twice.
     */
    @Override
    public void showView() {
        super.showView();
        if (orientationHelper != null && !orientationHelper.isListening()) {
            orientationHelper.enable();
        }
    }

    private void onOrientationSensed(boolean landscapeRequested, int orientation) {
        applyFullscreen(landscapeRequested, orientation);
    }

    private void onExitFullscreen() {
        exitFullscreen();
    }

    /**
     * Each guard returns before the window or scene changes, so a rejected request has no side
     * effects.
     */
    public void applyFullscreen(boolean landscapeRequested, int orientation) {
        // Skips a request for the orientation last seen by the monitor. getLastAngle must use the
        // same values as the ActivityInfo constants passed in as orientation.
        if (orientationHelper != null && orientationHelper.getLastAngle() == orientation) {
            return;
        }
        // With no activity or no player view, fullscreen cannot be applied.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        PlayerView playerView = getPlayerView();
        if (playerView == null) {
            return;
        }
        // 由传感器触发时需允许自动旋转
        if (landscapeRequested && !OrientationMonitor.companion.isAutoRotateOn(activity)) {
            return;
        }
        // Captured only when not already fullscreen, so exitFullscreen restores the scene from
        // before fullscreen was entered.
        if (originalSceneInfo == null || isNotShowing()) {
            originalSceneInfo = PlaySceneInfo.Companion.current(playerView);
        }
        // Android 11 (R) and later hide the status bar through the insets controller; older
        // versions set FLAG_FULLSCREEN on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars());
            }
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // On Android 9 (P) and later, when checkDisplayCutout reports a cutout, SHORT_EDGES lets
        // the window draw into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (DisplayUtils.INSTANCE.getActions().checkDisplayCutout(activity.getWindow())) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }
        }

        // Target: the activity's content view, MATCH_PARENT centred layout params, the player's
        // current ratio mode and immersive UI flags; a missing view or scene becomes
        // SCENE_UNKNOWN.
        if (targetSceneInfo == null) {
            PlayerView pv = getPlayerView();
            PlayScene scene = pv != null ? pv.getPlayScene() : PlayScene.SCENE_UNKNOWN;
            targetSceneInfo = PlaySceneInfo.Companion.target(
                    scene != null ? scene : PlayScene.SCENE_UNKNOWN,
                    activity.findViewById(android.R.id.content),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.Gravity.CENTER),
                    -1.0f,
                    playerView.getRatioMode(),
                    getSystemUiFlags(activity)
            );
        }

        // The scene is applied before the orientation changes, and the layer manager is told about
        // the new mode afterwards.
        PlaySceneInfo info = targetSceneInfo;
        if (info != null) {
            PlayerSceneHelper.INSTANCE.getActions().applyScene(playerView, info);

            setScreenOrientation(orientation);
            LayerManager layerManager = this.getLayerManager();
            // Without a layer manager, the scene and orientation stay changed but no other layer
            // is shown or hidden.
            if (layerManager == null) {
                return;
            }
            layerManager.setScreenMode(orientation);

            PlayPresenter playerControls = getPlayerControls();
            MediaSource source = playerControls != null ? playerControls.getMediaSource() : null;
            Integer mediaType = source != null ? source.getMediaType() : null;
            // Media type 1 swaps the normal controls for the fullscreen set and arms auto-hide;
            // the guide overlay appears only when the controls are not visible.
            if(mediaType!=null && mediaType==1){
                ControlLayer controlLayer = layerManager.findLayer(ControlLayer.class);
                if(controlLayer!=null) {
                    controlLayer.hideView();
                }
                LayerManager currentLayerManager = getLayerManager();
                if(currentLayerManager!=null) {
                    currentLayerManager.scheduleAutoHide();
                }

                TitleBarLayer titleBarLayer = layerManager.findLayer(TitleBarLayer.class);
                if(titleBarLayer!=null) {
                    titleBarLayer.showView();
                }
                LockLayer lockLayer = layerManager.findLayer(LockLayer.class);
                if(lockLayer!=null) {
                    lockLayer.showView();
                }
                FullscreenControlLayer fullscreenControlLayer = layerManager.findLayer(FullscreenControlLayer.class);
                if(fullscreenControlLayer!=null) {
                    fullscreenControlLayer.showView();
                }
                if(!layerManager.getControlsVisible()){
                    GuideOverlay guideOverlay = layerManager.findLayer(GuideOverlay.class);
                    if(guideOverlay!=null) {
                        guideOverlay.showView();
                    }
                }
            } else {
                // For any other media type, or an unknown one, the only layer change is hiding the
                // title bar.
                TitleBarLayer titleBarLayer = layerManager.findLayer(TitleBarLayer.class);
                if(titleBarLayer!=null) {
                    titleBarLayer.hideView();
                }
            }
        }
    }

    /**
     * Returns early when isNotShowing() is true, or when the activity, player view or saved
     * originalSceneInfo is missing.
     */
    public void exitFullscreen() {
        if (isNotShowing()) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        PlayerView playerView = getPlayerView();
        if (playerView == null) {
            return;
        }
        // Restores the scene saved at entry; originalSceneInfo is kept, and applyFullscreen
        // decides whether to capture it again.
        PlaySceneInfo info = originalSceneInfo;
        if (info == null) {
            return;
        }
        PlayerSceneHelper.INSTANCE.getActions().applyScene(playerView, info);

        // Undoes the status-bar hiding for the same API split; the cutout mode set on entry is not
        // changed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars());
            }
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Exit always goes to portrait, whatever orientation was requested before entry.
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        LayerManager layerManager = getLayerManager();
        if (layerManager == null) {
            return;
        }
        layerManager.setScreenMode(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        PlayPresenter playerControls = getPlayerControls();
        MediaSource source = playerControls != null ? playerControls.getMediaSource() : null;
        Integer mediaType = source != null ? source.getMediaType() : null;
        // Layers are swapped back only for media type 1. For other types only the title bar is
        // shown again, mirroring applyFullscreen.
        if(mediaType==null || mediaType!=1){
            TitleBarLayer titleBar = layerManager.findLayer(TitleBarLayer.class);
            if(titleBar!=null) {
                titleBar.showView();
            }
            return;
        }

        // For media type 1 the layer changes undo those made in applyFullscreen: normal controls
        // shown, fullscreen controls and the lock hidden.
        LayerManager currentLayerManager = getLayerManager();
        if(currentLayerManager!=null) {
            currentLayerManager.scheduleAutoHide();
        }

        TitleBarLayer titleBarLayer = layerManager.findLayer(TitleBarLayer.class);
        if(titleBarLayer!=null) {
            titleBarLayer.showView();
        }
        ControlLayer controlLayer = layerManager.findLayer(ControlLayer.class);
        if(controlLayer!=null) {
            controlLayer.showView();
        }
        FullscreenControlLayer fullscreenControlLayer = layerManager.findLayer(FullscreenControlLayer.class);
        if(fullscreenControlLayer!=null) {
            fullscreenControlLayer.hideView();
        }
        LockLayer lockLayer = layerManager.findLayer(LockLayer.class);
        if(lockLayer!=null) {
            lockLayer.hideView();
        }
        // The guide overlay is hidden only when the controls are not visible, matching the case in
        // which applyFullscreen showed it.
        if(!layerManager.getControlsVisible()){
            GuideOverlay guideOverlay = layerManager.findLayer(GuideOverlay.class);
            if(guideOverlay!=null) {
                guideOverlay.hideView();
            }
        }
    }

    // 全屏沉浸式所需的系统 UI 标志
    public int getSystemUiFlags(Activity activity) {
        // ORs the immersive flags into the decor view's current visibility, so bits that are
        // already set are kept in the result.
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        return visibility | flags;
    }

    /**
     * Skips the call when the requested orientation already matches; runOnUiThread runs at once if
     * called on the UI thread, and is queued otherwise.
     */
    public void setScreenOrientation(int orientation) {
        FragmentActivity activity = getActivity();
        if(activity==null){
            return;
        }
        if (activity.getRequestedOrientation() != orientation) {
            activity.runOnUiThread(() -> activity.setRequestedOrientation(orientation));
        }
    }

    /**
     * Toggles by isNotShowing(); entry passes false, so the auto-rotate check is skipped, but the
     * last-angle check can still return early when the monitor last saw LANDSCAPE.
     */
    public void switchScreenMode() {
        if (!isNotShowing()) {
            exitFullscreen();
        } else {
            applyFullscreen(false, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
