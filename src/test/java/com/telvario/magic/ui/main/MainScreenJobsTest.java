package com.telvario.magic.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.telvario.common.R;
import com.telvario.common.module.quaneRa.QuaneRaOpenActivity;
import com.telvario.common.module.quaneRa.dialog.QuaneRaNoticeDialog;
import com.telvario.common.view.dialog.SignDialog;
import com.telvario.magic.mall.home.MallFragment;
import com.telvario.magic.mine.ui.history.MyHistoryActivity;
import com.telvario.magic.ui.CommentActivity;
import com.telvario.magic.ui.activityCenter.ActivityDetailActivity;
import com.telvario.magic.ui.main.mine.MineFragment;
import com.telvario.magic.view.MainAdDialog;
import com.telvario.play.ui.program.VideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import backend.TestSession;
import prefs.AppPreferences;

/**
 * What the main screen does beyond its tabs: the signed-in pop-up chain with the stand-in's home ad,
 * opening at a tab (startAtPosition, a route's tab), the unread-notice badge, the home title bar's history,
 * a programme of the home feed, the home tab strip's chosen tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    private Application app;
    private ActivityController<MainActivity> started;

    @After
    public void tearDown() {
        if (started != null) started.pause().stop().destroy();
        AppPreferences.getInstance(app).setShowPrivacy(true);
    }

    @Test
    public void theDaysSignInIsFollowedByTheHomeAdWhoseTapOpensItsPageThenTheGuardNoticeLeadingToItsIntro() {
        MainActivity main = mainWithTheDaysSignIn("13800000043");
        Fragment[] shown = new Fragment[1];
        ((SignDialog) main.getSupportFragmentManager().findFragmentByTag("SignDialog")).contentView
                .findViewById(R.id.btn_sign_ok).performClick();

        TestSession.waitFor(() -> (shown[0] = main.getSupportFragmentManager().findFragmentByTag("MainAdDialog")) != null);
        shadowOf(Looper.getMainLooper()).idle();
        ((MainAdDialog) shown[0]).coverImage.performClick();
        assertEquals("501", nextStarted(ActivityDetailActivity.class).getStringExtra("actId"));
        ((QuaneRaNoticeDialog) main.getSupportFragmentManager().findFragmentByTag("QuaneRaNoticeDialog"))
                .rootView.findViewById(R.id.tv_to_pg).performClick();
        nextStarted(QuaneRaOpenActivity.class);
    }

    @Test
    public void theDaysSignInClosedByTheBackKeyDoesNotComeBackWithTheScreen() {
        MainActivity main = mainWithTheDaysSignIn("13800000044");
        ((SignDialog) main.getSupportFragmentManager().findFragmentByTag("SignDialog")).getDialog().cancel();   // as the back key does
        shadowOf(Looper.getMainLooper()).idle();
        // the screen covered by another and shown again: its dialogs come back, this one is gone
        started.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SignDialog"));
    }

    @Test
    public void theGoodsReviewsHomeButtonTakesTheMainScreenToTheMallTab() {
        app = TestSession.start();
        MainActivity main = startMain(new Intent(app, MainActivity.class).putExtra("ad", false));
        TestSession.waitFor(() -> shownTab(main) instanceof MainHomeFragment);
        // startAtPosition(context, 3); the main screen is single-task: its running instance gets the intent
        Robolectric.buildActivity(CommentActivity.class, new Intent(app, CommentActivity.class).putExtra("goods_id", "301"))
                .setup().get().findViewById(com.telvario.magic.R.id.home).performClick();
        started.newIntent(TestSession.nextStarted(app));
        TestSession.waitFor(() -> shownTab(main) instanceof MallFragment);
        assertEquals(3, main.mAdapter.getSelected());
    }

    @Test
    public void aRoutesTabExtraOpensTheMainScreenOnThatTab() {
        app = TestSession.start();
        ARouter.getInstance().build(Uri.parse("/app/newHome?tab=4")).navigation(app);
        MainActivity main = startMain(TestSession.nextStarted(app));
        TestSession.waitFor(() -> shownTab(main) instanceof MineFragment);
        assertEquals(4, main.mAdapter.getSelected());
    }

    @Test
    public void theBadgeCountsTheAccountsUnreadNotices() {
        app = TestSession.start();
        TestSession.signInBySmsCode("13800000044");
        MainActivity main = startMain(new Intent(app, MainActivity.class).putExtra("ad", false));
        // a new account: the welcome notice and the VIP notice, both unread
        TestSession.waitFor(() -> main.mHint.getVisibility() == View.VISIBLE);
        assertEquals("2", main.mHint.getText().toString());
    }

    @Test
    public void theHomeTitleBarsHistoryButtonOpensTheSignedInUsersHistory() {
        app = TestSession.start();
        TestSession.signInBySmsCode("13800000045");
        MainActivity main = startMain(new Intent(app, MainActivity.class).putExtra("ad", false));
        TestSession.waitFor(() -> shownTab(main) instanceof MainHomeFragment);
        ((MainHomeFragment) shownTab(main)).historyButton.performClick();
        nextStarted(MyHistoryActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
    public void aProgrammeOfTheHomeFeedOpensItsProgrammePageAndTheChosenTabReadsWhole() {
        app = TestSession.start();
        MainActivity main = startMain(new Intent(app, MainActivity.class).putExtra("ad", false));
        TestSession.waitFor(() -> TestSession.shows(main, "星光舞台"));
        // the chosen tab's label is drawn 1.3 times its size inside its own box: enlarged, it still fits the box
        TextView label = (TextView) TestSession.withText(((MainHomeFragment) shownTab(main)).tabBar, "精选");
        assertTrue(label.getWidth() + " wide", label.getPaint().measureText("精选") * 1.3f <= label.getWidth());
        View card = TestSession.withText(main.getWindow().getDecorView(), "星光舞台");
        while (!card.isClickable()) card = (View) card.getParent();
        card.performClick();
        assertEquals("101", String.valueOf(nextStarted(VideoDetailActivity.class).getExtras().get("videoId")));
    }

    /** The next screen of this class that the app starts, past those it starts before it. */
    /** The main screen of a user signed in by SMS code, once it shows the day's sign-in result. */
    private MainActivity mainWithTheDaysSignIn(String phone) {
        app = TestSession.start();
        // utilcode follows this test's app (its start-up provider does in the app): the dialogs go on its top screen
        Utils.init(app);
        TestSession.signInBySmsCode(phone);
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        TestSession.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SignDialog") != null);
        return main;
    }

    private Intent nextStarted(Class<?> screen) {
        Intent next;
        do {
            next = TestSession.nextStarted(app);
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    private MainActivity startMain(Intent intent) {
        AppPreferences.getInstance(app).setShowPrivacy(false);
        started = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return started.get();
    }

    /** The tab fragment on screen, once the tabs are built. */
    private static Fragment shownTab(MainActivity main) {
        if (main.mFragments == null) return null;
        for (Fragment f : main.mFragments) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }
}
