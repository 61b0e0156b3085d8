package com.telvario.magic.art.ui.order;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.art.R;

import api.ArtApiService;

import backend.TestSession;

import network.JsonRequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page of a paid and unused course order shows the course's date; a refund asked there, with its reason, reaches the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundFragmentTest {

    @Test
    public void aRefundAskedOnAnUnusedOrderReachesTheOrder() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000142");
        String orderId = TestSession.paidCourseOrder();

        ARouter.getInstance().build("/art/orderDetail").withString("id", orderId).navigation(app);
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class, TestSession.nextStarted(app)).setup().get();
        waitFor(() -> page.order != null && page.tvRefund.getVisibility() == View.VISIBLE);
        assertEquals("有效期至：2027-06-30", page.tvCouponDate.getText().toString());
        page.tvRefund.performClick();
        waitFor(() -> page.orderRefundFragment.getDialog() != null && page.orderRefundFragment.getDialog().isShowing());
        View sheet = page.orderRefundFragment.getView();
        ((EditText) sheet.findViewById(R.id.et_input)).setText("时间排不开");
        sheet.findViewById(R.id.btn_commit).performClick();

        waitFor(() -> page.tvRefund.getVisibility() == View.GONE);
        assertEquals("已申请退款", ArtApiService.getInstance().getOrderDetail(new JsonRequestBuilder().put("id", orderId).build())
                .blockingFirst().getBody().getTradeStatusStr());
    }
}
