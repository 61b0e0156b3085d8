package com.telvario.magic.game.view.guide;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvario.magic.game.GameMode;
import com.telvario.magic.game.GameRound;
import com.telvario.magic.game.GameState;
import com.telvario.magic.game.R;
import com.telvario.magic.game.view.dialog.GuideExitDialog;
import com.telvario.magic.game.view.dialog.GuideOverDialog;
import com.telvario.magic.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.floating.FloatingView;
import app.util2.SpStorage;
import backend.TestSession;
import game.ui.GameManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tutorial round a web page starts: back asks whether to leave it (go on, or back to the page);
 * cleared, it shows its score, and the centre button ends the tutorial for good and starts a real round.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideRoundTest {

    @Rule
    public final GameRound round = new GameRound();

    @Test
    public void backDuringATutorialRoundGoesOnOrBackToThePage() {
        GuideWindow window = round.start("startGuideGame", 0);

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
        assertEquals(GameRound.PAGE, TestSession.nextStarted(round.app).getStringExtra("webUrl"));
    }

    @Test
    public void aClearedTutorialShowsItsScoreAndItsCentreButtonStartsARealRound() {
        // a round asked for, and the first-time guide's "next" taken: the tutorial
        GuideWindow window = round.start("startNewYearGame", R.id.iv_btn);
        idle(1000);
        // the guide character, then the round's five characters (two of them targets)
        tapAll(window);
        idle(1000);
        tapAll(window);

        GuideOverDialog[] over = new GuideOverDialog[1];
        waitFor(() -> (over[0] = (GuideOverDialog) round.home.get().getSupportFragmentManager()
                .findFragmentByTag("GuideOverDialog")) != null && over[0].getView() != null);
        assertEquals("30分", ((TextView) over[0].getView().findViewById(R.id.tv_score)).getText().toString());
        assertNull(window.getParent());

        over[0].centerButton.performClick();
        assertTrue(SpStorage.getInstance(round.app).isGameGuideComplete());
        assertEquals(MainActivity.class.getName(), TestSession.nextStarted(round.app).getComponent().getClassName());
        assertEquals(GameMode.normal, GameManager.getInstance().gameSession.getGameType());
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
