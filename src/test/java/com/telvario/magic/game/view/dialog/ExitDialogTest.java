package com.telvario.magic.game.view.dialog;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.game.GameState;
import com.telvario.magic.game.R;
import com.telvario.magic.game.view.game.FloatWindow;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.web.PublicBridgeFragment;
import com.telvario.web.PublicBridgeTempActivity;
import com.telvario.web.bridge.JsBridge;

import backend.TestSession;
import game.ui.GameManager;
import prefs.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Back during a round asks first: cancelled, the round plays on; confirmed, it ends and its page opens again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitDialogTest {

    private static final String PAGE = "https://h5.example/pages/newyear.html";

    private Application app;
    private ActivityController<MainActivity> home;

    @After
    public void tearDown() {
        GameManager.getInstance().release();
        if (home != null) home.pause().stop().destroy();
        AppPreferences.getInstance(app).setShowPrivacy(true);
    }

    @Test
    public void backDuringARoundEndsItOnlyWhenConfirmed() {
        app = TestSession.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        TestSession.signInBySmsCode("13800000143");
        ARouter.getInstance().build("/web/web").withString("webUrl", PAGE).navigation(app);
        FragmentActivity page = Robolectric.buildActivity(PublicBridgeTempActivity.class, TestSession.nextStarted(app)).setup().get();
        ((JsBridge) shadowOf((android.webkit.WebView) find(page, PublicBridgeFragment.class).webPageView.getChildAt(0)).getJavascriptInterface("MaijimengApp"))
                .Bridge("startNewYearGame", "{\"url\":\"" + PAGE + "\"}", "");
        // the first-time guide, unless an earlier round in this process skipped it
        waitFor(() -> (find(page, GuideDialog.class) != null && find(page, GuideDialog.class).getView() != null)
                || shadowOf(app).peekNextStartedActivity() != null);
        if (find(page, GuideDialog.class) != null) {
            find(page, GuideDialog.class).getView().findViewById(R.id.iv_skip).performClick();
        }
        AppPreferences.getInstance(app).setShowPrivacy(false);
        home = Robolectric.buildActivity(MainActivity.class, TestSession.nextStarted(app)).setup();
        FloatWindow window = (FloatWindow) GameManager.getInstance().gameSession.window;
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
        assertEquals(PAGE, TestSession.nextStarted(app).getStringExtra("webUrl"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }
}
