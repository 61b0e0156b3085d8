package com.telvario.magic.mine.ui.wallet;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import api.ApiClient;

import backend.BackendStandIn;
import backend.TestSession;

import com.google.gson.JsonObject;
import com.telvario.base.network.HttpResponse;

import io.reactivex.Observable;
import network.HttpClients;
import network.JsonRequestBuilder;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.telvario.magic.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserWalletActivityTest {

    @Test
    public void aRechargeThePaymentDidNotConfirmAddsNoCoins() throws Exception {
        TestSession.start();
        TestSession.signInBySmsCode("13800000031");

        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        TextView money = wallet.findViewById(R.id.textView_money);
        waitFor(() -> wallet.rechargeData != null && money.getText().length() > 0);
        assertEquals(2, wallet.rechargeData.getList().size());
        assertEquals("麦唧币：0.00", money.getText().toString());

        wallet.startPay(true);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付失败", toastText());
        assertEquals(0, (int) Double.parseDouble(ApiClient.getMineService().queryAc().blockingFirst().getBody().androidBal));
    }

    /** The wallet's recharge call, read for the id of the order it makes (the app keeps only its pay info). */
    interface RechargeCall {
        @POST("acm/recharge/v1")
        Observable<HttpResponse<JsonObject>> recharge(@Body RequestBody body);
    }

    @Test
    public void aPaidRechargeIsListedInTheRecordsTheWalletOpens() {
        TestSession.start();
        TestSession.signInBySmsCode("13800000032");
        BackendStandIn.markOrderPaid(HttpClients.getDefaultService(RechargeCall.class)
                .recharge(new JsonRequestBuilder().put("settingsId", "901").build()).blockingFirst()
                .getBody().get("orderId").getAsString());

        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        TestSession.withText(wallet, "充值记录").performClick();
        UserWalletRechargeRecordActivity records = Robolectric.buildActivity(UserWalletRechargeRecordActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        waitFor(() -> records.adapter.getData().size() == 1);
        assertTrue("the record is shown, not the error view", records.recyclerView.isShown());
    }

    /** utilcode's toasts carry their text in their own view. */
    private static String toastText() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : String.valueOf(((TextView) view.findViewById(android.R.id.message)).getText());
    }
}
