package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import backend.TestSession;
import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;




import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * A shipped order in the orders list (/mall/orderList, tab "to receive") opens its detail, whose
 * logistics row opens the tracking page with the courier's steps and its service call dials the store;
 * its receipt confirmed in the list finishes the order.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTrackingTest {


    @Test
    public void aShippedOrdersDetailOpensItsTracking() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000071");
        String orderId = TestSession.shippedOrder("13800000071");
        MallUserOrderDetailActivity detail = detailFromTheList(app);
        detail.findViewById(R.id.inLogicsClick).performClick();
        MallOrderExpressActivity tracking = Robolectric.buildActivity(MallOrderExpressActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> TestSession.shows(tracking, "示例快递已揽收"));
        assertTrue(TestSession.shows(tracking, orderId));
    }

    @Test
    public void aShippedOrdersReceiptConfirmedInTheListFinishesIt() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000074");
        String orderId = TestSession.shippedOrder("13800000074");
        ordersTab(app, 3).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_user_order_btn_confirm_receipt).performClick();
        waitFor(() -> String.valueOf(HttpClients.getService(ServerTarget.Java, MallCartTest.OrderList.class)
                .list(new JsonRequestBuilder().put("orderStatus", "SUCCESS").build()).blockingFirst().getBody()).contains(orderId));
    }

    @Test
    public void anOrdersServiceCallDialsItsStoresNumber() {
        Application app = TestSession.start();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSession.signInBySmsCode("13800000075");
        TestSession.shippedOrder("13800000075");
        MallUserOrderDetailActivity detail = detailFromTheList(app);
        detail.findViewById(R.id.serviceClick).performClick();
        assertEquals("客服电话： 4000000401",
                ((TextView) detail.popupView.findViewById(R.id.serviceNumberText)).getText().toString());
        detail.popupView.findViewById(R.id.callOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000401", call.getDataString());
    }

    /** The "all" tab, left for the "to receive" tab and turned back to, lists the order again. */
    @Test
    public void theAllTabListsItsOrderAgainWhenTurnedBackTo() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000076");
        TestSession.shippedOrder("13800000076");
        RecyclerView list = ordersTab(app, 0);
        MallUserOrderActivity orders = (MallUserOrderActivity) list.getContext();
        MallUserOrderCategoryFragment[] all = new MallUserOrderCategoryFragment[1];
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallUserOrderCategoryFragment && ((MallUserOrderCategoryFragment) f).orderType == 0) {
                all[0] = (MallUserOrderCategoryFragment) f;
            }
        }
        orders.viewPager.setCurrentItem(3, false);
        assertNull(all[0].getView());   // three pages on, its page is taken down
        orders.viewPager.setCurrentItem(0, false);
        waitFor(() -> all[0].getView() != null && all[0].recyclerView != list && all[0].adapter.getItemCount() > 0);
    }

    /** The detail that the "to receive" tab's first order opens, once it has the order. */
    private static MallUserOrderDetailActivity detailFromTheList(Application app) {
        ordersTab(app, 3).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_order_btn_detail).performClick();
        MallUserOrderDetailActivity detail = Robolectric.buildActivity(MallUserOrderDetailActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> detail.orderBean != null);
        return detail;
    }

    /** The orders (/mall/orderList) opened on a status tab, laid out once it lists an order: its list. */
    static RecyclerView ordersTab(Application app, int orderType) {
        ARouter.getInstance().build("/mall/orderList").withString("orderType", String.valueOf(orderType)).navigation(app);
        MallUserOrderActivity orders = Robolectric.buildActivity(MallUserOrderActivity.class,
                TestSession.nextStarted(app)).setup().get();
        MallUserOrderCategoryFragment[] tab = new MallUserOrderCategoryFragment[1];
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof MallUserOrderCategoryFragment && ((MallUserOrderCategoryFragment) f).orderType == orderType
                        && ((MallUserOrderCategoryFragment) f).adapter.getItemCount() > 0) {
                    tab[0] = (MallUserOrderCategoryFragment) f;
                }
            }
            return tab[0] != null;
        });
        RecyclerView list = tab[0].recyclerView;
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        return list;
    }
}
