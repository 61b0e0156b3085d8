package com.telvario.magic.mine.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.entity.LoginBean;
import com.telvario.magic.mine.ui.message.UserMessageActivity;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.magic.ui.main.mine.MineFragment;
import com.telvario.magic.ui.userInfo.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;
import backend.TestSession;
import prefs.AppPreferences;
import user.UserSession;

/**
 * The mine tab of the main screen: its header (UserInfoView) and its service grid (MineServiceView),
 * for a visitor and for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private Application app;
    private ActivityController<MainActivity> started;

    @Before
    public void setUp() {
        app = TestSession.start();
    }

    @After
    public void tearDown() {
        if (started != null) started.pause().stop().destroy();
        AppPreferences.getInstance(app).setShowPrivacy(true);
        UserSession.logout();
    }

    @Test
    public void aVisitorIsOfferedSignInAndTheNoticesEntryLeadsToTheLoginPage() {
        UserSession.logout();
        MineFragment mine = openMineTab();
        TestSession.waitFor(() -> mine.settingsIcon.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, mine.userInfoView.loginText.getVisibility());
        assertEquals(View.GONE, mine.userInfoView.loginLayout.getVisibility());

        tap(mine.serviceView, "消息中心");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void signedInTheTabShowsTheUsersNameIdAndVipStateAndTheNoticesEntryOpensTheNotices() {
        LoginBean account = TestSession.signInBySmsCode("13800000071");
        BackendStandIn.makeVip("13800000071", 30);
        MineFragment mine = openMineTab();
        // shown from the account and VIP state that the tab asks for when it becomes visible
        TestSession.waitFor(() -> ("麦咭ID：" + account.getMagId()).contentEquals(mine.userInfoView.magIdText.getText()));
        assertEquals(View.VISIBLE, mine.userInfoView.loginLayout.getVisibility());
        assertEquals(UserSession.getBabyName(), mine.userInfoView.nameText.getText().toString());
        assertEquals("续费会员", mine.userInfoView.openVipText.getText().toString());

        tap(mine.serviceView, "消息中心");
        assertEquals(UserMessageActivity.class.getName(), next().getComponent().getClassName());
    }

    private MineFragment openMineTab() {
        AppPreferences.getInstance(app).setShowPrivacy(false);
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        TestSession.waitFor(() -> main.mFragments != null);
        int tab = 0;
        while (!(main.mFragments[tab] instanceof MineFragment)) tab++;
        main.switchToTab(tab);
        MineFragment mine = (MineFragment) main.mFragments[tab];
        TestSession.waitFor(() -> mine.userInfoView != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start itself opened
        }
        return mine;
    }

    private Intent next() {
        // ARouter hands a route to its interceptors on another thread
        Intent intent = TestSession.nextStarted(app);
        return intent;
    }

    private static void tap(View root, String label) {
        View found = TestSession.withText(root, label);
        assertTrue(label, found != null);
        ((View) found.getParent()).performClick();
    }

}
