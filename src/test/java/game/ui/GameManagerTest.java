package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.game.view.guide.GuideWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The tutorial round: started, it is laid over the activity that resumes (the home screen attaches
 * itself on resume), and released with the manager.
 */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

    @Test
    public void theTutorialRoundIsLaidOverTheResumedActivity() {
        ARouter.init(RuntimeEnvironment.getApplication());
        // the round's music: a one-second track for the shadow player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameManager manager = GameManager.getInstance();
        manager.startGuideGame();
        manager.attachActivity(home);
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout content = home.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof GuideWindow);
        assertTrue(manager.isSessionPlaying());

        manager.release();
        assertEquals(0, content.getChildCount());
        assertNull(manager.gameSession);
    }
}
