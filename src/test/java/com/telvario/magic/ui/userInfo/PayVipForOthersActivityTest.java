package com.telvario.magic.ui.userInfo;

import static backend.TestSession.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.telvario.magic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;
import user.UserSession;

/** "For others" on the plans page: an order for a friend's phone is made, and the pay stand-in leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayVipForOthersActivityTest {

    @Test
    public void theOrderForAFriendStaysUnpaid() {
        Application app = TestSession.start();
        UserSession.logout();
        UserSession.setVip(false);
        TestSession.signInBySmsCode("13900139001");
        PayVipActivity plans = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        TestSession.waitFor(() -> plans.payButton.isEnabled());
        plans.findViewById(R.id.rechargeForOthers).performClick();
        Intent opened = nextStarted(app);
        assertEquals(PayVipForOthersActivity.class.getName(), opened.getComponent().getClassName());

        PayVipForOthersActivity page = Robolectric.buildActivity(PayVipForOthersActivity.class, opened).setup().get();
        ((EditText) page.findViewById(R.id.et_phone)).setText("13700137000");
        // the pay sheet's Alipay row
        page.pay(true);
        TestSession.waitFor(() -> "支付失败".equals(PayVipActivityTest.latestToastText()));
        assertNotNull(page.orderInfo);
        assertFalse(UserSession.isVip());
    }
}
