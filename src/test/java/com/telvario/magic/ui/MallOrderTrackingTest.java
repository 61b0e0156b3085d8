package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import backend.TestSession;




import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * A shipped order in the orders list (/mall/orderList, tab "to receive") opens its detail, whose
 * logistics row opens the tracking page with the courier's steps.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTrackingTest {


    @Test
    public void aShippedOrdersDetailOpensItsTracking() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000071");
        String orderId = TestSession.shippedOrder("13800000071");

        ARouter.getInstance().build("/mall/orderList").withString("orderType", "3").navigation(app);
        MallUserOrderActivity orders = Robolectric.buildActivity(MallUserOrderActivity.class,
                TestSession.nextStarted(app)).setup().get();
        MallUserOrderCategoryFragment[] tab = new MallUserOrderCategoryFragment[1];
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof MallUserOrderCategoryFragment && ((MallUserOrderCategoryFragment) f).orderType == 3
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
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_order_btn_detail).performClick();

        MallUserOrderDetailActivity detail = Robolectric.buildActivity(MallUserOrderDetailActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> detail.orderBean != null);
        detail.findViewById(R.id.inLogicsClick).performClick();
        MallOrderExpressActivity tracking = Robolectric.buildActivity(MallOrderExpressActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> TestSession.shows(tracking, "示例快递已揽收"));
        assertTrue(TestSession.shows(tracking, orderId));
    }
}
