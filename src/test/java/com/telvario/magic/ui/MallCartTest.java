package com.telvario.magic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;

import static org.robolectric.Shadows.shadowOf;

import backend.TestSession;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.module.quaneRa.ShowPopControlDialog;
import com.telvario.magic.R;
import com.telvario.magic.bean.CartBean;
import com.telvario.magic.bean.CartGoodsItemBean;
import com.telvario.magic.mine.ui.address.AddressManagerActivity;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.adapters.CartListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import api.ApiClient;
import app.common.CommonModule;
import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;

/**
 * Goods, cart and checkout against the backend stand-in: goods picked on the goods page stay in
 * the cart when the cart is opened again, lines deleted in its edit mode leave it, and checking the
 * cart out (a held store coupon taken off, another address picked, or WeChat Pay chosen on a phone
 * without WeChat), or buying at once on the goods page, makes an order that stays unpaid, as the pay
 * stand-in never pays.
 */
@RunWith(RobolectricTestRunner.class)
public class MallCartTest {

    private static final String PHONE = "13900139011";

    private Application app;

    @Before
    public void signIn() {
        // as the start-up tasks do
        app = TestSession.start();
        new CommonModule().execute();
        // calls that earlier tests' screens left open on the shared client must not hold up this one's
        HttpUtil.getClient().dispatcher().cancelAll();
        TestSession.signInBySmsCode(PHONE);
        ApiClient.getMineService().addAddress(new JsonRequestBuilder().put("name", "小明").put("mobileNum", PHONE)
                .put("region", "湖南省长沙市").put("address", "一号路1号").build()).blockingFirst();
    }

    @Test
    public void goodsAddedOnTheGoodsPageStayInTheCartAndItsCheckoutStaysUnpaid() {
        addToCartFromTheGoodsPage("302");
        ActivityController<MallCartActivity> first = Robolectric.buildActivity(MallCartActivity.class).setup();
        waitFor(() -> TestSession.shows(first.get(), "儿童画板"));
        first.pause().stop().destroy();
        // the app opened again: a new cart screen reads the same backend
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        waitFor(() -> TestSession.shows(cart, "儿童画板"));
        assertEquals(1, cart.storeList.get(0).carList.size());
        orderUnpaid(checkout(settle(cart)), "儿童画板", "69.00");
    }

    @Test
    public void aHeldStoreCouponComesOffTheCheckoutsTotalAndIsUsedUp() {
        RetrofitClient.getInstance().getApiService().obtianCouPon(new JsonRequestBuilder().put("couponId", "961").build())
                .blockingFirst();
        // 69.00 less the store's 5 off
        String waiting = orderUnpaid(checkout(settleACartOf302()), "儿童画板", "64.00");
        assertTrue(waiting, waiting.contains("payTotalPrice=64.0"));
        // the account's coupon is used now
        assertEquals(2, ApiClient.getMineService().getMyCouponList(new JsonRequestBuilder().build()).blockingFirst()
                .getBody().userCouponRspDTOs.get(0).getCouponList().get(0).status);
    }

    @Test
    public void anAddressPickedOnTheCheckoutIsTheOrdersAddress() {
        ApiClient.getMineService().addAddress(new JsonRequestBuilder().put("name", "王五").put("mobileNum", PHONE)
                .put("region", "湖南省长沙市").put("address", "二号路2号").build()).blockingFirst();
        MallPlaceActivity place = checkout(settleACartOf302());
        place.addressLayout.performClick();
        Intent pick = TestSession.nextStarted(app);
        AddressManagerActivity book = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        waitFor(() -> TestSession.shows(book, "王五"));
        book.recyclerView.findViewHolderForAdapterPosition(book.addresses.get(0).name.equals("王五") ? 0 : 1).itemView.performClick();
        shadowOf(place).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("王五", place.addressBean.name);
        assertTrue(orderUnpaid(place, "儿童画板", "69.00").contains("userName=王五"));
    }

    @Test
    public void aWeChatCheckoutWithoutWeChatSaysSoAndTheOrderWaitsForPayment() {
        MallPlaceActivity place = checkout(settleACartOf302());
        // the stand-in's settings offer WeChat Pay
        waitFor(() -> place.wechatPayRadio.getVisibility() == View.VISIBLE);
        place.wechatPayRadio.performClick();
        order(place);
        waitFor(() -> "您未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        waitingForPayment("儿童画板");
    }

    @Test
    public void linesDeletedInTheCartsEditModeLeaveTheCartWhenDone() {
        for (String goodsId : new String[]{"301", "302"}) {
            RetrofitClient.getInstance().getApiService().addCart(new JsonRequestBuilder().put("mallGoodsId", goodsId)
                    .put("mallGoodsAmount", "1").build()).blockingFirst();
        }
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        waitFor(() -> TestSession.shows(cart, "儿童画板") && TestSession.shows(cart, "36色水彩笔"));
        cart.editButton.performClick();
        cart.findViewById(R.id.layout_select_all).performClick();
        cart.deleteButton.performClick();
        assertFalse(TestSession.shows(cart, "儿童画板"));
        // done: only now do the deletions go to the backend
        cart.editButton.performClick();
        waitFor(() -> {
            List<?> stores = RetrofitClient.getInstance().getApiService().getCartInfo().blockingFirst().getBody().storeList;
            return stores == null || stores.isEmpty();
        });
    }

    @Test
    public void aCartCheckedOutInFullIsEmptyWhenComeBackTo() {
        RetrofitClient.getInstance().getApiService().addCart(new JsonRequestBuilder().put("mallGoodsId", "302")
                .put("mallGoodsAmount", "1").build()).blockingFirst();
        ActivityController<MallCartActivity> cart = Robolectric.buildActivity(MallCartActivity.class).setup();
        waitFor(() -> TestSession.shows(cart.get(), "儿童画板"));
        orderUnpaid(checkout(settle(cart.get())), "儿童画板", "69.00");
        cart.pause().resume();
        waitFor(() -> !TestSession.shows(cart.get(), "儿童画板"));
    }

    @Test
    public void goodsBoughtAtOnceOnTheGoodsPageMakeAnOrderThatStaysUnpaid() {
        skuDialog("301", goods -> goods.buyButton).getView().findViewById(R.id.btn_action2).performClick();
        Intent checkout = TestSession.nextStarted(app);
        assertEquals("goodbuypop", checkout.getStringExtra("sourceType"));
        orderUnpaid(checkout(checkout), "36色水彩笔", "39.90");
    }

    /** The cart sheet: a finger on 48色, seen with its picture, picks it: its price and stock show; the cart line is 48色. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aFingerOnTheGoodsPagesSecondOptionPutsThatOptionInTheCart() {
        ShowPopQuickDialog dialog = skuDialog("301", goods -> goods.buyCashButton);
        View sheet = dialog.getView();
        TestSession.touchOption(sheet, "48色", R.id.option_img);
        assertTrue(TestSession.shows(sheet, "¥ 49.90") && TestSession.shows(sheet, "库存：20"));
        sheet.findViewById(R.id.btn_action2).performClick();
        waitFor(() -> !dialog.isAdded());
        assertEquals("3012", RetrofitClient.getInstance().getApiService().getCartInfo().blockingFirst().getBody()
                .storeList.get(0).carList.get(0).skuId);
    }

    @Test
    public void aParentalAnswerLongerThanTheProductIsAWrongTry() {
        MallPlaceActivity place = checkout(settleACartOf302());
        waitFor(() -> "69.00".contentEquals(place.totalPriceText.getText()));
        place.submitButton.performClick();
        idle();
        ShowPopControlDialog check = (ShowPopControlDialog) place.getSupportFragmentManager()
                .findFragmentByTag("ShowPopControlDialog");
        int answer = number(check.rootView, R.id.num1) * number(check.rootView, R.id.num2);
        EditText result = check.rootView.findViewById(R.id.result);
        result.setText(answer + "0");
        assertEquals("", result.getText().toString());
        assertTrue(check.isAdded());
    }

    /** A store row that showed goods, bound again to a store with none, shows no goods. */
    @Test
    public void aStoreRowBoundToAStoreWithoutGoodsShowsNoGoods() {
        CartBean cart = new CartBean();
        CartBean.StoreBean stocked = cart.new StoreBean();
        stocked.carList = new ArrayList<>(Arrays.asList(new CartGoodsItemBean()));
        CartBean.StoreBean empty = cart.new StoreBean();
        empty.carList = new ArrayList<>();
        MallCartActivity screen = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        CartListAdapter adapter = new CartListAdapter(screen, Arrays.asList(stocked, empty));
        CartListAdapter.CartViewHolder row = (CartListAdapter.CartViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(0, row.goodsAdapter.getItemCount());
    }

    /** The cart's lines all selected and settled: the checkout it opens. */
    private Intent settle(MallCartActivity cart) {
        cart.findViewById(R.id.layout_select_all).performClick();
        cart.findViewById(R.id.tv_settle).performClick();
        return TestSession.nextStarted(app);
    }

    /** Goods 302 put in the cart, the cart opened, all its lines settled: the checkout it opens. */
    private Intent settleACartOf302() {
        RetrofitClient.getInstance().getApiService().addCart(new JsonRequestBuilder().put("mallGoodsId", "302")
                .put("mallGoodsAmount", "1").build()).blockingFirst();
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        waitFor(() -> TestSession.shows(cart, "儿童画板"));
        return settle(cart);
    }

    /** The checkout screen of this intent, once it has its address. */
    private static MallPlaceActivity checkout(Intent checkout) {
        assertEquals(MallPlaceActivity.class.getName(), checkout.getComponent().getClassName());
        MallPlaceActivity place = Robolectric.buildActivity(MallPlaceActivity.class, checkout).setup().get();
        waitFor(() -> place.addressBean != null);
        return place;
    }

    /**
     * On the checkout, once it shows this total: the order, after the parental check before every order (the product of the two numbers
     * shown), is made and handed to the pay stand-in, which answers unpaid: the orders open and the order waits
     * for payment. The orders waiting for payment, as the stand-in lists them.
     */
    private String orderUnpaid(MallPlaceActivity place, String goodsName, String total) {
        waitFor(() -> total.contentEquals(place.totalPriceText.getText()));
        order(place);
        Intent orders = TestSession.nextStarted(app);
        assertEquals(MallUserOrderActivity.class.getName(), orders.getComponent().getClassName());
        return waitingForPayment(goodsName);
    }

    /** The checkout's order submitted and the parental check answered. */
    private static void order(MallPlaceActivity place) {
        place.submitButton.performClick();
        idle();
        ShowPopControlDialog check = (ShowPopControlDialog) place.getSupportFragmentManager()
                .findFragmentByTag("ShowPopControlDialog");
        int answer = number(check.rootView, R.id.num1) * number(check.rootView, R.id.num2);
        ((EditText) check.rootView.findViewById(R.id.result)).setText(String.valueOf(answer));
    }

    /** The orders waiting for payment, as the stand-in lists them, once they hold these goods. */
    private static String waitingForPayment(String goodsName) {
        HttpResponse<?> list = HttpClients.getService(ServerTarget.Java, OrderList.class)
                .list(new JsonRequestBuilder().put("orderStatus", "WAITPAY").build()).blockingFirst();
        assertTrue(String.valueOf(list.getBody()), String.valueOf(list.getBody()).contains(goodsName));
        return String.valueOf(list.getBody());
    }

    interface OrderList {
        @retrofit2.http.POST("mer/mall/getMyOrderList/v1")
        io.reactivex.Observable<HttpResponse<Object>> list(@retrofit2.http.Body okhttp3.RequestBody body);
    }

    /** On the goods page: the cart button's SKU dialog, its first SKU (picked from the start), add. */
    private void addToCartFromTheGoodsPage(String goodsId) {
        ShowPopQuickDialog dialog = skuDialog(goodsId, goods -> goods.buyCashButton);
        dialog.getView().findViewById(R.id.btn_action2).performClick();
        waitFor(() -> !dialog.isAdded());
    }

    /**
     * The goods page of these goods, once loaded; the SKU dialog that its button opens, once its SKUs show
     * and its grid, laid out, has picked its first option (its buttons wait for that).
     */
    private ShowPopQuickDialog skuDialog(String goodsId, Function<MallGoodDetailActivity, View> button) {
        Intent intent = new Intent(app, MallGoodDetailActivity.class).putExtra("goods_id", goodsId);
        MallGoodDetailActivity goods = Robolectric.buildActivity(MallGoodDetailActivity.class, intent).setup().get();
        waitFor(() -> goods.dataLoaded);
        button.apply(goods).performClick();
        idle();
        ShowPopQuickDialog dialog = (ShowPopQuickDialog) goods.getSupportFragmentManager()
                .findFragmentByTag("ShowPopQuickDialog");
        assertNotNull(dialog);
        waitFor(() -> dialog.getView().findViewById(R.id.layout_sku).getVisibility() == View.VISIBLE);
        View window = dialog.getDialog().getWindow().getDecorView();
        waitFor(() -> {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, 1080, 1920);
            return checked(dialog.getView().findViewById(R.id.gvSpec));
        });
        return dialog;
    }

    private static boolean checked(View view) {
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (checked(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static int number(View root, int id) {
        return Integer.parseInt(((TextView) root.findViewById(id)).getText().toString().trim());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
