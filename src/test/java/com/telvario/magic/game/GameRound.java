package com.telvario.magic.game;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.game.view.dialog.GuideDialog;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.web.PublicBridgeFragment;
import com.telvario.web.PublicBridgeTempActivity;
import com.telvario.web.bridge.JsBridge;

import app.util2.SpStorage;
import backend.TestSession;
import game.ui.GameManager;
import prefs.AppPreferences;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game tests' shared set-up, tear-down and step: a web page asks the app's bridge for a round,
 * which is played over the home screen. Each test starts on a device that has never cleared the
 * first-time guide, where each sound of the resource pack plays for half a second.
 */
public final class GameRound extends ExternalResource {

    public static final String PAGE = "https://h5.example/pages/newyear.html";

    public Application app;
    public ActivityController<MainActivity> home;

    @Override
    protected void before() {
        app = TestSession.start();
        forgetTutorial();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Override
    protected void after() {
        GameManager.getInstance().release();
        if (home != null) home.pause().stop().destroy();
        AppPreferences.getInstance(app).setShowPrivacy(true);
        forgetTutorial();
    }

    private void forgetTutorial() {
        SpStorage.getInstance(app).getPrefs().edit().remove("game_guide_complete").commit();
    }

    /**
     * The web container opens {@link #PAGE} and the page asks its bridge for {@code call}; where the
     * first-time guide shows, the player taps {@code guideButton} on it (skip, or next to the tutorial).
     * The round goes to the home screen: its window, laid over that screen.
     */
    public <T extends View> T start(String call, int guideButton) {
        FragmentActivity page = openPage();
        bridge(page).Bridge(call, "{\"url\":\"" + PAGE + "\"}", "");
        if (guideButton != 0) {
            waitFor(() -> find(page, GuideDialog.class) != null && find(page, GuideDialog.class).getView() != null);
            find(page, GuideDialog.class).getView().findViewById(guideButton).performClick();
        }
        return playOnHome();
    }

    /** {@link #PAGE} on the web container, opened by its route. */
    public FragmentActivity openPage() {
        ARouter.getInstance().build("/web/web").withString("webUrl", PAGE).navigation(app);
        return Robolectric.buildActivity(PublicBridgeTempActivity.class, TestSession.nextStarted(app)).setup().get();
    }

    /** The bridge that the page's script calls. */
    public static JsBridge bridge(FragmentActivity page) {
        return (JsBridge) shadowOf((android.webkit.WebView) find(page, PublicBridgeFragment.class).webPageView.getChildAt(0))
                .getJavascriptInterface("MaijimengApp");
    }

    /** The home screen that a starting round opens, and the round's window laid over it. */
    @SuppressWarnings("unchecked")
    public <T extends View> T playOnHome() {
        Intent next = TestSession.nextStarted(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences.getInstance(app).setShowPrivacy(false);
        home = Robolectric.buildActivity(MainActivity.class, next).setup();
        T window = (T) GameManager.getInstance().gameSession.window;
        assertSame("the round is laid over the home screen", home.get().findViewById(android.R.id.content), window.getParent());
        return window;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }
}
