package com.telvario.magic.game;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.game.view.dialog.GameOverDialog;
import com.telvario.magic.game.view.dialog.GuideDialog;
import com.telvario.magic.game.view.game.FloatWindow;
import com.telvario.base.network.ServerConfig;
import com.telvario.magic.ui.PublicBridgeActivity;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.web.PublicBridgeFragment;
import com.telvario.web.PublicBridgeTempActivity;
import com.telvario.web.bridge.JsBridge;
import com.telvario.web.view.BaseWebView;

import java.time.Duration;

import api.GameApi;
import app.config.StoragePaths;
import com.telvario.magic.game.entity.GameBean;
import java.util.HashSet;
import backend.TestSession;
import game.ui.GameManager;
import prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The mini-game from where the app starts it: a web page asks the bridge for a round; the resource
 * pack is fetched and unpacked, the first-time guide is skipped, the round plays over the home
 * screen, and its signed score is submitted and shown; the game-over dialog leads back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJobsTest {

    private static final String PAGE = "https://h5.example/pages/newyear.html";

    private Application app;
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() {
        app = TestSession.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device plays each sound of the pack for half a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        GameManager.getInstance().release();
        if (home != null) home.pause().stop().destroy();
        AppPreferences.getInstance(app).setShowPrivacy(true);
    }

    @Test
    public void aPageStartsARoundThatPlaysOverTheHomeScreenAndItsSignedScoreIsShown() throws InterruptedException {
        TestSession.signInBySmsCode("13800000021");
        FragmentActivity page = openPage();
        ((JsBridge) shadowOf(webView(page)).getJavascriptInterface("MaijimengApp"))
                .Bridge("startNewYearGame", "{\"url\":\"" + PAGE + "\"}", "");

        waitFor(() -> find(page, GuideDialog.class) != null && find(page, GuideDialog.class).getView() != null);
        find(page, GuideDialog.class).getView().findViewById(R.id.iv_skip).performClick();

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences.getInstance(app).setShowPrivacy(false);
        home = Robolectric.buildActivity(MainActivity.class, next).setup();
        FloatWindow window = (FloatWindow) GameManager.getInstance().gameSession.window;
        assertSame("the round is laid over the home screen", home.get().findViewById(android.R.id.content), window.getParent());

        // the countdown sound ends, the characters fly; each is tapped once
        waitFor(() -> window.getState() == GameState.playing);
        for (View character : new java.util.ArrayList<>(window.characterView.pictureViews)) {
            character.performClick();
        }
        int caught = window.getRewardCount();
        assertTrue(caught > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        waitFor(() -> find(home.get(), GameOverDialog.class) != null && find(home.get(), GameOverDialog.class).getView() != null);
        TextView score = find(home.get(), GameOverDialog.class).getView().findViewById(R.id.tv_score);
        // the server counted the signed score at 10 points a catch
        assertEquals(caught * 10 + "分", score.getText().toString());
        assertEquals(Integer.valueOf(caught * 10), GameApi.getService().getRewardCount().blockingFirst().getBody());
        assertEquals(null, window.getParent());

        // its back button takes the player to the game's page again
        find(home.get(), GameOverDialog.class).getView().findViewById(R.id.iv_back).performClick();
        assertEquals(PAGE, nextStarted().getStringExtra("webUrl"));
    }

    @Test
    public void aPageOpensABridgePageWhoseBridgeStartsARoundButNotASecondOneWhileItPlays() throws InterruptedException {
        FragmentActivity page = openPage();
        ((JsBridge) shadowOf(webView(page)).getJavascriptInterface("MaijimengApp"))
                .Bridge("openUrl", "{\"url\":\"" + PAGE + "\"}", "");
        shadowOf(Looper.getMainLooper()).idle();
        PublicBridgeActivity bridgePage = Robolectric.buildActivity(PublicBridgeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(ServerConfig.resolve(PAGE), shadowOf(bridgePage.webView).getLastLoadedUrl());

        // the tutorial round: the pack is fetched, then the round goes to the home screen
        bridgePage.Bridge("startGuideGame", "", "");
        AppPreferences.getInstance(app).setShowPrivacy(false);
        home = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        assertTrue(GameManager.getInstance().isSessionPlaying());

        bridgePage.Bridge("startNewYearGame", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertTrue(toast != null && TestSession.shows(toast.getView(), "游戏正在进行中！"));
        assertEquals(GameMode.guide, GameManager.getInstance().gameSession.getGameType());
    }

    @Test
    public void aScoreNotSignedWithTheSharedKeyIsRefusedAndShowsNoPoints() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameManager.getInstance().attachActivity(host);
        GameBean round = GameApi.getService().getGameInfo().blockingFirst().getBody();
        String key = StoragePaths.appKey;
        StoragePaths.appKey = "another key";
        try {
            GameManager.getInstance().submitScore(round, "3", new HashSet<>());
            waitFor(() -> find(host, GameOverDialog.class) != null && find(host, GameOverDialog.class).getView() != null);
        } finally {
            StoragePaths.appKey = key;
        }
        assertEquals("0分", ((TextView) find(host, GameOverDialog.class).getView().findViewById(R.id.tv_score)).getText().toString());
    }

    private FragmentActivity openPage() throws InterruptedException {
        ARouter.getInstance().build("/web/web").withString("webUrl", PAGE).navigation(app);
        PublicBridgeTempActivity page = Robolectric.buildActivity(PublicBridgeTempActivity.class, nextStarted()).setup().get();
        return page;
    }

    private static BaseWebView webView(FragmentActivity page) {
        return (BaseWebView) find(page, PublicBridgeFragment.class).webPageView.getChildAt(0);
    }

    private Intent nextStarted() {
        Intent[] intent = new Intent[1];
        // routes run their interceptors on ARouter's pool, then start on the main thread
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        return intent[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }
}
