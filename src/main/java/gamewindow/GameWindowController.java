package gamewindow;

import android.widget.FrameLayout;

import com.telvario.magic.game.GameState;
import com.telvario.magic.game.entity.GameBean;

import java.util.HashSet;

/**
 * A game round's window (the normal round's FloatWindow or the tutorial's GuideWindow) as the
 * game session drives it: laid over an activity's content, given the round, paused, resumed and
 * released, and asked for its state, score and picked materials.
 */
public interface GameWindowController {
    void attachTo(FrameLayout parent);

    void bindData(GameBean gameBean);

    void pause();

    void resume();

    void release();

    GameState getState();

    int getRewardCount();

    HashSet<String> getSelectMaterial();
}
