package com.telvario.magic.mine.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.ParameterParser;
import com.telvario.magic.art.ui.order.OrderListFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.badge.BadgeGetShareActivity;
import com.telvario.magic.mine.ui.course.MineCourseActivity;
import com.telvario.magic.mine.ui.course.UserCourseListFragment;
import com.telvario.magic.mine.ui.task.TaskCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import api.ApiClient;
import backend.TestSession;
import user.UserSession;

/**
 * The wallet summary, the badge poster and the orders-and-courses page, opened by their moduleMine routes (the
 * badge poster's is BadgeDialog's; no screen in the tree opens the other two).
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleMineRoutesTest {

    private Application app;

    @Before
    public void setUp() {
        app = TestSession.start();
        TestSession.signInBySmsCode("13800000076");
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    private Intent route(String path, String key, String value) {
        return started(ARouter.getInstance().build(path).withString(key, value));
    }

    private Intent started(com.alibaba.android.arouter.facade.Postcard postcard) {
        postcard.navigation(app);
        Intent intent = TestSession.nextStarted(app);
        return intent;
    }

    @Test
    public void theWalletShowsTheAccountsBalancesAndLeadsToTheTaskCentreAndTheRecharge() {
        // a sign-in earns 5 (the stand-in keeps coins, beans and balance as one)
        ApiClient.getMineService().userSign(ParameterParser.createRequestBodyFromMap(new HashMap<>())).blockingFirst();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class,
                started(ARouter.getInstance().build("/moduleMine/myWallet"))).setup().get();
        TestSession.waitFor(() -> wallet.balanceView.getText().length() > 0);
        assertEquals("5", wallet.coinView.getText().toString());
        assertEquals("5", wallet.beanView.getText().toString());
        assertEquals("5", wallet.balanceView.getText().toString());

        wallet.getBeanButton.performClick();
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.chargeButton.performClick();
        assertEquals(UserWalletActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBadgeRouteShowsThePosterOfTheBadgeAndKeepsItForSharing() {
        Intent intent = started(ARouter.getInstance().build("/moduleMine/shareBadge").withInt("id", 3));
        BadgeGetShareActivity page = Robolectric.buildActivity(BadgeGetShareActivity.class, intent).setup().get();
        assertEquals(3, page.badgeId);
        TestSession.waitFor(() -> page.shareImageFile.length() > 0 && page.coverImage.getDrawable() != null);
    }

    @Test
    public void theOrdersRouteOfTypeOneOpensOnTheCourseListBesideTheOrderList() {
        Intent intent = route("/moduleMine/orderList", "type", "1");
        MineCourseActivity page = Robolectric.buildActivity(MineCourseActivity.class, intent).setup().get();
        assertEquals(1, page.viewPager.getCurrentItem());
        assertTrue(page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserCourseListFragment));

        page.findViewById(R.id.ll_cursor1).performClick();
        assertEquals(0, page.viewPager.getCurrentItem());
        TestSession.waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderListFragment));
    }
}
