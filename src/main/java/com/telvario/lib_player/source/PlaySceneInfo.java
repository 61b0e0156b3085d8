package com.telvario.lib_player.source;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telvario.lib_player.player.view.PlayerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where and how a player view is shown: its parent and layout, ratio, scene and the window's UI
 * flags. The full-screen layer keeps the one it found and the one it moves the player into.
 */
public final class PlaySceneInfo {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private final PlayScene videoScene;
    @NotNull
    private final ViewGroup container;
    @NotNull
    private final ViewGroup.LayoutParams layoutParams;
    private final float ratio;
    private final int ratioMode;
    private final int systemUiVisibility;
    @Nullable
    private final WindowManager.LayoutParams windowLp;

    public PlaySceneInfo(@NotNull PlayScene videoScene, @NotNull ViewGroup container, @NotNull ViewGroup.LayoutParams layoutParams,
                         float ratio, int ratioMode, int systemUiVisibility, @Nullable WindowManager.LayoutParams windowLp) {
        this.videoScene = videoScene;
        this.container = container;
        this.layoutParams = layoutParams;
        this.ratio = ratio;
        this.ratioMode = ratioMode;
        this.systemUiVisibility = systemUiVisibility;
        this.windowLp = windowLp;
    }

    @NotNull
    public PlayScene getVideoScene() {
        return videoScene;
    }

    @NotNull
    public ViewGroup getContainer() {
        return container;
    }

    @NotNull
    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public float getRatio() {
        return ratio;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public int getSystemUiVisibility() {
        return systemUiVisibility;
    }

    @Nullable
    public WindowManager.LayoutParams getWindowLp() {
        return windowLp;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The scene the player view is in now; its window attributes are copied so a later
         * change of the window does not alter them.
         */
        @NotNull
        public PlaySceneInfo current(@NotNull PlayerView playerView) {
            Activity activity = activityOf(playerView.getContext());
            WindowManager.LayoutParams windowLp = null;
            int uiFlags = 0;
            if (activity != null) {
                windowLp = new WindowManager.LayoutParams();
                windowLp.copyFrom(activity.getWindow().getAttributes());
                uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
            }
            return new PlaySceneInfo(playerView.getPlayScene(), (ViewGroup) playerView.getParent(), playerView.getLayoutParams(),
                    playerView.getRatio(), playerView.getRatioMode(), uiFlags, windowLp);
        }

        /**
         * A scene to move the player view into; the window's attributes stay as they are.
         */
        @NotNull
        public PlaySceneInfo target(@NotNull PlayScene scene, @NotNull ViewGroup container, @NotNull ViewGroup.LayoutParams layoutParams,
                                    float ratio, int ratioMode, int systemUiVisibility) {
            return new PlaySceneInfo(scene, container, layoutParams, ratio, ratioMode, systemUiVisibility, null);
        }

        @Nullable
        private static Activity activityOf(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
