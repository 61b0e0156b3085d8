package com.telvario.magic.game;

import static backend.TestSession.waitFor;
import static com.telvario.magic.game.GameRound.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvario.base.network.ServerConfig;
import com.telvario.magic.game.entity.GameBean;
import com.telvario.magic.game.view.dialog.GameOverDialog;
import com.telvario.magic.game.view.game.FloatWindow;
import com.telvario.magic.ui.PublicBridgeActivity;

import java.time.Duration;
import java.util.HashSet;

import api.GameApi;
import app.config.StoragePaths;
import backend.TestSession;
import game.ui.GameManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The mini-game from where the app starts it: a web page asks the bridge for a round; the resource
 * pack is fetched and unpacked, the first-time guide is skipped, the round plays over the home
 * screen, and its signed score is submitted and shown; the game-over dialog leads back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJobsTest {

    @Rule
    public final GameRound round = new GameRound();

    @Test
    public void aPageStartsARoundThatPlaysOverTheHomeScreenAndItsSignedScoreIsShown() {
        TestSession.signInBySmsCode("13800000021");
        FloatWindow window = round.start("startNewYearGame", R.id.iv_skip);
        FragmentActivity home = round.home.get();

        // the countdown sound ends, the characters fly; each is tapped once
        waitFor(() -> window.getState() == GameState.playing);
        for (View character : new java.util.ArrayList<>(window.characterView.pictureViews)) {
            character.performClick();
        }
        int caught = window.getRewardCount();
        assertTrue(caught > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        waitFor(() -> find(home, GameOverDialog.class) != null && find(home, GameOverDialog.class).getView() != null);
        TextView score = find(home, GameOverDialog.class).getView().findViewById(R.id.tv_score);
        // the server counted the signed score at 10 points a catch
        assertEquals(caught * 10 + "分", score.getText().toString());
        assertEquals(Integer.valueOf(caught * 10), GameApi.getService().getRewardCount().blockingFirst().getBody());
        assertEquals(null, window.getParent());

        // its back button takes the player to the game's page again
        find(home, GameOverDialog.class).getView().findViewById(R.id.iv_back).performClick();
        assertEquals(GameRound.PAGE, TestSession.nextStarted(round.app).getStringExtra("webUrl"));
    }

    @Test
    public void aPageOpensABridgePageWhoseBridgeStartsARoundButNotASecondOneWhileItPlays() {
        FragmentActivity page = round.openPage();
        GameRound.bridge(page).Bridge("openUrl", "{\"url\":\"" + GameRound.PAGE + "\"}", "");
        shadowOf(Looper.getMainLooper()).idle();
        PublicBridgeActivity bridgePage = Robolectric.buildActivity(PublicBridgeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(ServerConfig.resolve(GameRound.PAGE), shadowOf(bridgePage.webView).getLastLoadedUrl());

        // the tutorial round: the pack is fetched, then the round goes to the home screen
        bridgePage.Bridge("startGuideGame", "", "");
        round.playOnHome();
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
        GameBean game = GameApi.getService().getGameInfo().blockingFirst().getBody();
        String key = StoragePaths.appKey;
        StoragePaths.appKey = "another key";
        try {
            GameManager.getInstance().submitScore(game, "3", new HashSet<>());
            waitFor(() -> find(host, GameOverDialog.class) != null && find(host, GameOverDialog.class).getView() != null);
        } finally {
            StoragePaths.appKey = key;
        }
        assertEquals("0分", ((TextView) find(host, GameOverDialog.class).getView().findViewById(R.id.tv_score)).getText().toString());
    }
}
