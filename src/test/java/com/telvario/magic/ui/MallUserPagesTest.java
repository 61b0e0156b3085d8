package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.HttpResponse;
import com.telvario.magic.R;
import com.telvario.magic.mine.ui.order.FragmentManageActivity;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.userInfo.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.CommonModule;
import backend.TestSession;
import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;
import user.UserSession;

/**
 * The mall's "mine" page (/mall/userMine) and its favourite goods: the page counts the favourites
 * and opens them, and goods deleted there are gone from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MallUserPagesTest {

    private static final String PHONE = "13900139021";

    private Application app;

    @Before
    public void signIn() {
        app = TestSession.start();
        new CommonModule().execute();
        TestSession.signInBySmsCode(PHONE);
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    @Test
    public void theMallUserPageOpensTheFavouriteGoodsWhereTheyAreDeleted() {
        Favourites favourites = HttpClients.getService(ServerTarget.Java, Favourites.class);
        favourites.collect(new JsonRequestBuilder().put("mallGoodsId", "302").build()).blockingFirst();

        ARouter.getInstance().build("/mall/userMine").navigation(app);
        MallUserActivity page = Robolectric.buildActivity(MallUserActivity.class, TestSession.nextStarted(app)).setup().get();
        waitFor(() -> TestSession.shows(page, "用户9021") && TestSession.shows(page, "儿童画板"));
        View goodsButton = page.findViewById(R.id.itemMallUserGoodsManageButton);
        assertTrue(TestSession.shows(goodsButton, "1"));

        goodsButton.performClick();
        MallUserGoodsOrShopManagementActivity manage = Robolectric
                .buildActivity(MallUserGoodsOrShopManagementActivity.class, TestSession.nextStarted(app)).setup().get();
        assertEquals(0, manage.currentIndex);
        waitFor(() -> TestSession.shows(manage, "儿童画板"));
        manage.editButton.performClick();
        manage.goodsFragment.selectAllIcon.performClick();
        manage.goodsFragment.deleteButton.performClick();
        waitFor(() -> !String.valueOf(favourites.list(new JsonRequestBuilder().build()).blockingFirst().getBody())
                .contains("302"));
        assertFalse(TestSession.shows(manage, "儿童画板"));
    }

    @Test
    public void theMallUserPageCountsTheFollowedStoresAndTheBrowsedGoods() {
        RetrofitClient.getInstance().getApiService().followStore(new JsonRequestBuilder().put("chantId", "401").build()).blockingFirst();
        MallGoodDetailActivity goods = Robolectric.buildActivity(MallGoodDetailActivity.class,
                new Intent(app, MallGoodDetailActivity.class).putExtra("goods_id", "302")).setup().get();
        waitFor(() -> goods.dataLoaded);

        MallUserActivity page = Robolectric.buildActivity(MallUserActivity.class).setup().get();
        waitFor(() -> TestSession.shows(page, "用户9021"));
        assertEquals("1", ((TextView) page.findViewById(R.id.itemMallUserShopFollowText)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.itemMallUserBrowseHistoryText)).getText().toString());
    }

    @Test
    public void theMallUserPagesOrderEntriesOpenWhatTheySay() {
        MallUserActivity page = Robolectric.buildActivity(MallUserActivity.class).setup().get();
        waitFor(() -> TestSession.shows(page, "用户9021"));
        TestSession.withText(page, "待付款").performClick();
        Intent orders = TestSession.nextStarted(app);
        assertEquals(MallUserOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("type", -1));   // the orders' 待付款 tab
        TestSession.withText(page, "退款/售后").performClick();
        assertEquals(FragmentManageActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void aSignedOutVisitorIsAskedToSignInBeforeTheFavourites() {
        UserSession.logout();
        MallUserActivity page = Robolectric.buildActivity(MallUserActivity.class).setup().get();
        waitFor(() -> TestSession.shows(page, "请登录") && TestSession.shows(page, "儿童画板"));
        page.findViewById(R.id.itemMallUserGoodsManageButton).performClick();
        assertEquals(LoginActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void theMallUserPageListsEachRecommendedGoodsOnce() throws Exception {
        // onCreate and onResume each ask for page 1
        MallUserActivity page = Robolectric.buildActivity(MallUserActivity.class).setup().get();
        waitFor(() -> TestSession.shows(page, "儿童画板"));
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(page.adapter.goodsList.stream().map(goods -> goods.getMallGoodsId()).distinct().count(),
                page.adapter.goodsList.size());
    }

    interface Favourites {
        @retrofit2.http.POST("mer/mall/collectGoods")
        io.reactivex.Observable<HttpResponse<Object>> collect(@retrofit2.http.Body okhttp3.RequestBody body);

        @retrofit2.http.POST("mer/mall/getCollectGoodsList")
        io.reactivex.Observable<HttpResponse<Object>> list(@retrofit2.http.Body okhttp3.RequestBody body);
    }
}
