package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import java.util.Collections;

import app.share.OpenSdk;
import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An unpaid order in the orders list (/mall/orderList, tab "to pay") is paid by Alipay from its row: the pay
 * stand-in answers unpaid and nothing opens; only a paid answer opens the pay result, whose "view orders" opens
 * the orders.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderPayTest {

    @Test
    public void onlyAPaidAnswerOpensThePayResult() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000072");
        TestSession.unpaidOrder("13800000072");

        ARouter.getInstance().build("/mall/orderList").withString("orderType", "1").navigation(app);
        MallUserOrderActivity orders = Robolectric.buildActivity(MallUserOrderActivity.class,
                TestSession.nextStarted(app)).setup().get();
        MallUserOrderCategoryFragment[] tab = new MallUserOrderCategoryFragment[1];
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof MallUserOrderCategoryFragment && ((MallUserOrderCategoryFragment) f).orderType == 1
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
}
