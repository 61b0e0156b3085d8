package com.telvario.magic.game.view.guide;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.game.GameMode;
import com.telvario.magic.game.GameState;
import com.telvario.magic.game.R;
import com.telvario.magic.game.view.dialog.GuideDialog;
import com.telvario.magic.game.view.dialog.GuideExitDialog;
import com.telvario.magic.game.view.dialog.GuideOverDialog;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.web.PublicBridgeFragment;
import com.telvario.web.PublicBridgeTempActivity;
import com.telvario.web.bridge.JsBridge;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.floating.FloatingView;
import app.util2.SpStorage;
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

/**
 * The tutorial round a web page starts: back asks whether to leave it (go on, or back to the page);
 * cleared, it shows its score, and the centre button ends the tutorial for good and starts a real round.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideRoundTest {

    private static final String PAGE = "https://h5.example/pages/newyear.html";

    private Application app;
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() {
        app = TestSession.start();
        // a first round on this device: an earlier test's round may have marked the tutorial done
        forgetTutorial();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        GameManager.getInstance().release();
        if (home != null) home.pause().stop().destroy();
        AppPreferences.getInstance(app).setShowPrivacy(true);
        forgetTutorial();
    }

    private void forgetTutorial() {
        SpStorage.getInstance(app).getPrefs().edit().remove("game_guide_complete").commit();
    }

    @Test
    public void backDuringATutorialRoundGoesOnOrBackToThePage() {
        GuideWindow window = startTutorial("startGuideGame");

        window.findViewById(R.id.iv_back_icon).performClick();
        GuideExitDialog dialog = find(window, GuideExitDialog.class).get(0);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        dialog.centerButton.performClick();
        assertNull(dialog.getParent());
        assertSame(window, GameManager.getInstance().gameSession.window);
        assertEquals(GameState.playing, window.getState());

        window.findViewById(R.id.iv_skip).performClick();
        dialog.rightButton.performClick();
        assertNull(GameManager.getInstance().gameSession);
        assertNull(window.getParent());
        assertEquals(PAGE, TestSession.nextStarted(app).getStringExtra("webUrl"));
    }

    @Test
    public void aClearedTutorialShowsItsScoreAndItsCentreButtonStartsARealRound() {
        GuideWindow window = startTutorial("startNewYearGame");
        idle(1000);
        // the guide character, then the round's five characters (two of them targets)
        tapAll(window);
        idle(1000);
        tapAll(window);

        GuideOverDialog[] over = new GuideOverDialog[1];
        waitFor(() -> (over[0] = (GuideOverDialog) home.get().getSupportFragmentManager()
                .findFragmentByTag("GuideOverDialog")) != null && over[0].getView() != null);
        assertEquals("30分", ((TextView) over[0].getView().findViewById(R.id.tv_score)).getText().toString());
        assertNull(window.getParent());

        over[0].centerButton.performClick();
        assertTrue(SpStorage.getInstance(app).isGameGuideComplete());
        assertEquals(MainActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());
        assertEquals(GameMode.normal, GameManager.getInstance().gameSession.getGameType());
    }

    /**
     * A page on the web container asks its bridge for the tutorial, or for a round and the player
     * takes the first-time guide's "next"; the tutorial goes to the home screen.
     */
    private GuideWindow startTutorial(String call) {
        ARouter.getInstance().build("/web/web").withString("webUrl", PAGE).navigation(app);
        FragmentActivity page = Robolectric.buildActivity(PublicBridgeTempActivity.class, TestSession.nextStarted(app)).setup().get();
        PublicBridgeFragment web = (PublicBridgeFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PublicBridgeFragment).findFirst().get();
        ((JsBridge) shadowOf((android.webkit.WebView) web.webPageView.getChildAt(0)).getJavascriptInterface("MaijimengApp"))
                .Bridge(call, "{\"url\":\"" + PAGE + "\"}", "");
        if (call.equals("startNewYearGame")) {
            GuideDialog[] guide = new GuideDialog[1];
            waitFor(() -> (guide[0] = (GuideDialog) page.getSupportFragmentManager().findFragmentByTag("GuideDialog")) != null
                    && guide[0].getView() != null);
            guide[0].getView().findViewById(R.id.iv_btn).performClick();
        }
        AppPreferences.getInstance(app).setShowPrivacy(false);
        home = Robolectric.buildActivity(MainActivity.class, TestSession.nextStarted(app)).setup();
        GuideWindow window = (GuideWindow) GameManager.getInstance().gameSession.window;
        assertSame(home.get().findViewById(android.R.id.content), window.getParent());
        return window;
    }

    private static void tapAll(ViewGroup window) {
        List<FloatingView> characters = find(window, FloatingView.class);
        assertTrue(characters.size() > 0);
        for (FloatingView character : characters) {
            character.performClick();
        }
        idle(600);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> find(ViewGroup group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) found.add((T) child);
            else if (child instanceof ViewGroup) found.addAll(find((ViewGroup) child, type));
        }
        return found;
    }
}
