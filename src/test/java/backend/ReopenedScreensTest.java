package backend;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.MallGoodDetailActivity;
import com.telvario.magic.ui.main.mine.MineFragment;
import com.telvario.magic.ui.userInfo.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.CommonModule;
import user.UserSession;

/**
 * The backend's done-check through the app's own screens: a login made from the mine tab's sign-in
 * entry is seen again when the tab is opened anew, and so is a favourite made on the goods page (the
 * cart's case is MallCartTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class ReopenedScreensTest {

    private static final String PHONE = "13700137041";

    private Application app;

    @Before
    public void setUp() {
        app = TestSession.start();
        new CommonModule().execute();
        HttpUtil.getClient().dispatcher().cancelAll();
        UserSession.logout();
    }

    @Test
    public void aLoginFromTheMineTabIsShownAgainWhenTheTabIsOpenedAnew() {
        ActivityController<FragmentActivity> first = mineTab();
        first.get().findViewById(R.id.tv_login).performClick();
        Intent next = TestSession.nextStarted(app);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TestSession.signIn(login, PHONE);
        waitFor(login::isFinishing);
        first.pause().stop().destroy();

        FragmentActivity again = mineTab().get();
        waitFor(() -> TestSession.shows(again.getWindow().getDecorView(), "用户7041"));
        assertTrue(TestSession.shows(again.getWindow().getDecorView(), "开通会员"));
    }

    @Test
    public void aFavouriteMadeOnTheGoodsPageIsShownAgainWhenThePageIsOpenedAnew() {
        TestSession.signInBySmsCode(PHONE);
        ActivityController<MallGoodDetailActivity> first = goodsPage();
        // the page's own collect-state answer in first, so it can't undo the tap's
        waitFor(() -> first.get().dataLoaded && HttpUtil.getClient().dispatcher().runningCallsCount() == 0);
        assertFalse(first.get().isCollected);
        first.get().collectLayout.performClick();
        waitFor(() -> first.get().isCollected);
        first.pause().stop().destroy();

        MallGoodDetailActivity again = goodsPage().get();
        waitFor(() -> again.dataLoaded && again.isCollected);
    }

    private ActivityController<MallGoodDetailActivity> goodsPage() {
        return Robolectric.buildActivity(MallGoodDetailActivity.class,
                new Intent(app, MallGoodDetailActivity.class).putExtra("goods_id", "302")).setup();
    }

    /** The mine tab as MainActivity shows it: the fragment, then visible. */
    private static ActivityController<FragmentActivity> mineTab() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        MineFragment mine = MineFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.setUserVisibleHint(true);
        return host;
    }
}
