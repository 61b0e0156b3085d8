package com.telvario.magic.view;

import static backend.TestSession.shows;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.telvario.magic.R;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.MallCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import app.common.CommonModule;
import backend.TestSession;
import network.JsonRequestBuilder;

/** The cart's store coupon entry: the store's coupons in a sheet, one taken by a tap, then held by the account. */
@RunWith(RobolectricTestRunner.class)
public class CouponSheetTest {

    @Test
    public void aStoreCouponIsTakenFromTheCartsSheet() {
        TestSession.start();
        // as the start-up tasks do
        new CommonModule().execute();
        TestSession.signInBySmsCode("13900139061");
        RetrofitClient.getInstance().getApiService().addCart(new JsonRequestBuilder().put("mallGoodsId", "302")
                .put("mallGoodsAmount", "1").build()).blockingFirst();
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        waitFor(() -> shows(cart, "儿童画板") && cart.findViewById(R.id.tv_get_coupon).getVisibility() == View.VISIBLE);

        cart.findViewById(R.id.tv_get_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CouponSheet sheet = (CouponSheet) cart.getSupportFragmentManager().findFragmentByTag("CouponSheet");
        View rows = sheet.recyclerView;
        waitFor(() -> shows(rows, "店铺满减券") && shows(rows, "领取"));
        rows.findViewById(R.id.statusText).performClick();
        waitFor(() -> shows(rows, "已使用"));
        // the account holds it now
        String held = new Gson().toJson(ApiClient.getMineService().getMyCouponList(new JsonRequestBuilder().build())
                .blockingFirst().getBody());
        assertTrue(held, held.contains("店铺满减券"));
    }
}
