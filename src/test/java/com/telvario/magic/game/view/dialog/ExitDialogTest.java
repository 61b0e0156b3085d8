package com.telvario.magic.game.view.dialog;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.telvario.magic.game.GameRound;
import com.telvario.magic.game.GameState;
import com.telvario.magic.game.R;
import com.telvario.magic.game.view.game.FloatWindow;

import backend.TestSession;
import game.ui.GameManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Back during a round asks first: cancelled, the round plays on; confirmed, it ends and its page opens again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitDialogTest {

    @Rule
    public final GameRound round = new GameRound();

    @Test
    public void backDuringARoundEndsItOnlyWhenConfirmed() {
        TestSession.signInBySmsCode("13800000143");
        FloatWindow window = round.start("startNewYearGame", R.id.iv_skip);
        waitFor(() -> window.getState() == GameState.playing);

        window.controlView.backIcon.performClick();
        assertEquals(View.VISIBLE, window.exitDialog.getVisibility());
        window.exitDialog.cancelButton.performClick();
        assertNull(window.exitDialog.getParent());
        assertSame(window, GameManager.getInstance().gameSession.window);
        assertEquals(GameState.playing, window.getState());

        window.controlView.backIcon.performClick();
        window.exitDialog.confirmButton.performClick();
        assertNull(GameManager.getInstance().gameSession);
        assertNull(window.getParent());
        assertEquals(GameRound.PAGE, TestSession.nextStarted(round.app).getStringExtra("webUrl"));
    }
}
