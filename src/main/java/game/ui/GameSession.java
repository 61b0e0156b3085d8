package game.ui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.telvario.magic.game.GameMode;
import com.telvario.magic.game.GameState;
import com.telvario.magic.game.entity.GameBean;
import com.telvario.magic.game.view.game.FloatWindow;
import com.telvario.magic.game.view.guide.GuideWindow;

import gamewindow.GameWindowController;

import java.util.HashSet;

/**
 * 游戏会话
 */
public class GameSession
{
    public GameMode gameType; //游戏模式
    public GameBean gameBean;
    public GameWindowController window;

    public GameSession(Context context, GameMode gameMode)
    {
        gameType = gameMode;
        createWindow(context);
    }

    /**
     * 将小窗放入Activity窗口
     *
     * @param activity activity
     */
    public void showInActivity(FragmentActivity activity)
    {
        if (activity != null)
        {
            //拿到根窗口
            FrameLayout rootLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            window.attachTo(rootLayout);
        }
    }

    public void release()
    {
        window.release();
        gameBean = null;
        window = null;
        gameType = null;
    }

    public GameBean getGameBean()
    {
        return gameBean;
    }

    public GameMode getGameType()
    {
        return gameType;
    }

    public int getRewardCount()
    {
        return window != null ? window.getRewardCount() : 0;
    }

    public HashSet<String> getSelectMaterial()
    {
        return window != null ? window.getSelectMaterial() : null;
    }

    public final void createWindow(Context context)
    {
        if (window == null)
        {
            if (gameType == GameMode.guide)
            {
                window = new GuideWindow(context);
            }
            else
            {
                window = new FloatWindow(context);
            }
        }
    }

    public boolean isPlaying()
    {
        return window.getState() == GameState.playing;
    }

    public boolean isCountingDown()
    {
        return window.getState() == GameState.startCountDown;
    }

    public void stopIfRunning()
    {
        if (window != null)
        {
            if (isPlaying() || isCountingDown())
            {
                window.pause();
            }
        }
    }

    public void onActivityResume(FragmentActivity activity)
    {
        if (window != null && (isPlaying() || isCountingDown()))
        {
            this.showInActivity(activity);
        }
        if (window != null && window.getState() == GameState.pause)
        {
            window.resume();
        }
    }

    public void bindGame(GameBean bean)
    {
        gameBean = bean;
        window.bindData(bean);
    }
}
