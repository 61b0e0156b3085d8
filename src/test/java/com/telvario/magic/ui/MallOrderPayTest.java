package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

import java.util.Collections;

import app.share.OpenSdk;
import backend.TestSession;
import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An unpaid order in the orders list (/mall/orderList, tab "to pay") is paid by Alipay from its row: the pay
 * stand-in answers unpaid and nothing opens; only a paid answer opens the pay result, whose "view orders" opens
 * the orders. An unpaid order cancelled there no longer waits for payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderPayTest {

    @Test
    public void onlyAPaidAnswerOpensThePayResult() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000072");
        TestSession.unpaidOrder("13800000072");

        RecyclerView list = MallOrderTrackingTest.ordersTab(app, 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_order_btn_pay).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // 支付宝

        waitFor(() -> ShadowToast.getLatestToast() != null
                && TestSession.shows(ShadowToast.getLatestToast().getView(), "支付失败"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // the test's own call answers paid (Alipay's 9000), which the stand-in never does
        android.os.Message paid = new android.os.Message();
        paid.obj = Collections.singletonMap("resultStatus", "9000");
        OpenSdk.getCallbackHandler().sendMessage(paid);
        PaySuccessActivity result = Robolectric.buildActivity(PaySuccessActivity.class,
                TestSession.nextStarted(app)).setup().get();
        result.findViewById(R.id.to_check_order).performClick();
        assertEquals(MallUserOrderActivity.class.getName(),
                TestSession.nextStarted(app).getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void anUnpaidOrderCancelledInTheListNoLongerWaitsForPayment() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000075");
        String orderId = TestSession.unpaidOrder("13800000075");
        MallOrderTrackingTest.ordersTab(app, 1).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_user_order_btn_cancel).performClick();
        waitFor(() -> !String.valueOf(HttpClients.getService(ServerTarget.Java, MallCartTest.OrderList.class)
                .list(new JsonRequestBuilder().put("orderStatus", "WAITPAY").build()).blockingFirst().getBody()).contains(orderId));
    }
}
