package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.bean.MallStoreIndexBean;
import com.telvario.magic.ui.adapters.StoreGoodsAdapter;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A store page (as the cart, an order and the search results open it) shows the store, its buyers' shows,
 * its follow, its coupons to claim (on its activity tab, and on its goods' pages) and its service phone; its search
 * box opens the in-store search, which lists only the store's goods named by the word and keeps the word.
 */
@RunWith(RobolectricTestRunner.class)
public class MallStoreTest {

    @Test
    public void theStoresSearchListsItsGoodsOfThatName() {
        Application app = TestSession.start();
        MallStoreActivity store = openStore401(app);
        waitFor(() -> TestSession.shows(store, "童趣文具店"));

        store.findViewById(R.id.tv_search).performClick();
        MallStoreSearchActivity search = Robolectric.buildActivity(MallStoreSearchActivity.class,
                TestSession.nextStarted(app)).setup().get();
        search.searchInput.setText("画板");
        // the keyboard's action key sends the action the field asks for
        search.searchInput.onEditorAction(search.searchInput.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        waitFor(() -> !search.goods.isEmpty());
        assertEquals(1, search.goods.size());
        assertEquals("儿童画板", search.goods.get(0).mallGoodsName);
        // the search opened again lists the word in its history, beside the server's hot words
        MallStoreSearchActivity again = Robolectric.buildActivity(MallStoreSearchActivity.class, search.getIntent()).setup().get();
        waitFor(() -> TestSession.shows(again, "画板") && TestSession.shows(again, "36色水彩笔"));
    }

    @Test
    public void theStoresShowsAreListedAndAFollowedStoreIsAFavouriteShopUntilTappedAgain() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000073");
        MallStoreActivity store = openStore401(app);
        waitFor(() -> TestSession.shows(store, "童趣文具店"));
        store.viewPager.setCurrentItem(3);   // 萌娃购: buyers' shows of the store's goods
        waitFor(() -> TestSession.shows(store, "宝宝用水彩笔画彩虹"));
        store.followLayout.performClick();
        waitFor(() -> "已关注".contentEquals(store.followText.getText()));
        // the store opened again shows it followed
        MallStoreActivity again = openStore401(app);
        waitFor(() -> again.shopInfo != null);
        assertEquals("已关注", again.followText.getText().toString());

        ARouter.getInstance().build("/mall/shopGoodsCollect").withString("collectType", "1").navigation(app);
        MallUserGoodsOrShopManagementActivity shops = Robolectric.buildActivity(MallUserGoodsOrShopManagementActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> TestSession.shows(shops, "童趣文具店"));

        store.followLayout.performClick();
        waitFor(() -> "关注".contentEquals(store.followText.getText()));
    }

    @Test
    public void theHomeTabTurnsBackToTheStoresHomePage() {
        Application app = TestSession.start();
        MallStoreActivity store = openStore401(app);
        waitFor(() -> TestSession.shows(store, "童趣文具店"));
        store.viewPager.setCurrentItem(3);
        store.homeTab.performClick();
        assertEquals(0, store.viewPager.getCurrentItem());   // 首页
    }

    @Test
    public void aStoresCouponIsClaimedOnItsActivityTab() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000076");
        MallStoreActivity store = openStore401(app);
        store.viewPager.setCurrentItem(2);   // 活动
        waitFor(() -> TestSession.shows(store, "店铺满减券"));
        MallStoreActivityFragment tab = (MallStoreActivityFragment) store.fragments.get(2);
        tab.getView().findViewById(R.id.statusText).performClick();
        waitFor(() -> tab.adapter.coupons.get(0).haveFlag == 1);
    }

    @Test
    public void aStoresCouponIsClaimedOnItsGoodsPage() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000077");
        MallGoodDetailActivity goods = Robolectric.buildActivity(MallGoodDetailActivity.class,
                new Intent(app, MallGoodDetailActivity.class).putExtra("goods_id", "301")).setup().get();
        waitFor(() -> TestSession.shows(goods, "店铺满减券"));
        goods.couponLayout.performClick();
        // The popup is read as its own window lays it out: laid out at another size, its coupon grid
        // would build its row anew, and the claim's answer would mark the tapped row, no longer shown.
        View window = goods.popupWindow.getContentView();
        waitFor(() -> TestSession.shows(window, "立即领取"));
        window.findViewById(R.id.receiveCouponButton).performClick();
        waitFor(() -> TestSession.shows(window, "已领取"));
    }

    @Test
    public void theStoresServicePhoneCallsItsNumber() {
        Application app = TestSession.start();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSession.signInBySmsCode("13800000077");
        MallStoreActivity store = openStore401(app);
        waitFor(() -> store.shopInfo != null);
        store.findViewById(R.id.ll_service_layout).performClick();
        assertEquals("客服电话： 4000000401", ((TextView) store.popupView.findViewById(R.id.tv_service_no)).getText().toString());
        store.popupView.findViewById(R.id.btn_call_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000401", call.getDataString());
    }

    /** Store 401's page, opened as the app opens a store. */
    @Test
    public void theStoresSortTabListsItsGroups() {
        Application app = TestSession.start();
        MallStoreActivity store = openStore401(app);
        store.findViewById(R.id.ll_tab_sort).performClick();
        waitFor(() -> store.sortFragment.getView() != null && TestSession.shows(store.sortFragment.getView(), "文具"));
    }

    /** A goods section row that showed goods, bound again to a section without goods, shows none. */
    @Test
    public void aGoodsSectionRowBoundToASectionWithoutGoodsShowsNoGoods() {
        MallStoreIndexBean.GoodsBean stocked = new MallStoreIndexBean.GoodsBean();
        stocked.list = new ArrayList<>(Arrays.asList(new MallHomeData.GoodsResDTOListBean()));
        Activity host = Robolectric.setupActivity(Activity.class);
        StoreGoodsAdapter adapter = new StoreGoodsAdapter(host, Arrays.asList(stocked, new MallStoreIndexBean.GoodsBean()));
        StoreGoodsAdapter.GoodsViewHolder row = (StoreGoodsAdapter.GoodsViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(0, row.goodsAdapter.getItemCount());
    }

    private static MallStoreActivity openStore401(Application app) {
        MallStoreActivity.launch(Robolectric.setupActivity(Activity.class), "401");
        return Robolectric.buildActivity(MallStoreActivity.class, TestSession.nextStarted(app)).setup().get();
    }
}
