package com.telvario.magic.ui.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backend.TestSession;

import com.telvario.magic.R;
import com.telvario.magic.network.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

/**
 * Buying a membership on PayVipActivity against the backend stand-in: a visitor gets no checkout,
 * a member who has not ticked the agreement gets none either, a ticked one reaches the checkout
 * with the chosen plan, and the order the stand-in makes stays unpaid, so VIP stays locked. The rights page's buy
 * button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayVipActivityTest {

    private static final String PHONE = "13900139000";

    @Before
    public void setUp() {
        // what the app's start does before the first screen
        TestSession.start();
        UserSession.logout();
        UserSession.setVip(false);
    }

    private PayVipActivity openWithPrices() {
        PayVipActivity activity = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        TestSession.waitFor(() -> activity.payButton.isEnabled());
        return activity;
    }

    @Test
    public void aVisitorGetsNoCheckout() {
        PayVipActivity activity = openWithPrices();
        activity.agreementCheck.performClick();
        activity.payButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(UserSession.isLogin());
    }

    @Test
    public void aMemberBuysAPlanAndTheUnpaidOrderLeavesVipLocked() {
        TestSession.signInBySmsCode(PHONE);

        PayVipActivity activity = openWithPrices();
        ShadowActivity shadow = shadowOf(activity);
        activity.payButton.performClick();
        assertNull("no checkout before the agreement is ticked", shadow.getNextStartedActivity());

        activity.agreementCheck.performClick();
        activity.payButton.performClick();
        Intent checkout = shadow.getNextStartedActivity();
        assertNotNull(checkout);
        assertEquals(PayInfoActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(activity.userRecharge.rechargeList.get(0).chargeName, checkout.getStringExtra("charge_name"));

        // the pay sheet's Alipay row
        activity.requestPayOrder(true);
        // the pay stand-in answers unpaid: the page says so and stays open
        TestSession.waitFor(() -> "支付失败".equals(latestToastText()));
        assertNotNull(activity.orderInfo);
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.isVip());
    }

    @Test
    public void aPlanTappedInTheListIsThePlanCheckedOut() {
        TestSession.signInBySmsCode(PHONE);
        PayVipActivity activity = openWithPrices();
        TestSession.waitFor(() -> TestSession.shows(activity, "") && TestSession.shows(activity.recyclerView, "年卡"));
        TestSession.tap(TestSession.withText(activity.recyclerView, "年卡"));

        activity.agreementCheck.performClick();
        activity.payButton.performClick();
        assertEquals("年卡", shadowOf(activity).getNextStartedActivity().getStringExtra("charge_name"));
    }

    @Test
    public void withAutoRenewTheCheckoutTakesTheRenewPlanShown() {
        TestSession.signInBySmsCode(PHONE);
        // what the main screen keeps of the signed-in user, which the renew prices' header shows
        UserSession.saveUserInfo(RetrofitClient.getInstance().getApiService().getUserInfo().blockingFirst().getBody());
        PayVipActivity activity = openWithPrices();
        activity.renewToggle.performClick();
        activity.tab2Layout.performClick();
        assertEquals("￥54", activity.price2Text.getText().toString());

        activity.agreementCheck.performClick();
        activity.payButton.performClick();
        assertEquals("连续包季", shadowOf(activity).getNextStartedActivity().getStringExtra("charge_name"));
    }

    @Test
    public void theCheckoutPageOrdersThePlanAndTheUnpaidAnswerLeavesVipLocked() {
        TestSession.signInBySmsCode(PHONE);
        PayVipActivity plans = openWithPrices();
        plans.agreementCheck.performClick();
        plans.payButton.performClick();
        PayInfoActivity checkout = Robolectric.buildActivity(PayInfoActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        checkout.findViewById(R.id.layout_alipay).performClick();
        // the auto-renew terms' confirm pays with the chosen way
        checkout.findViewById(R.id.tv_agreement_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        TestSession.waitFor(() -> "支付失败".equals(latestToastText()));
        assertFalse(checkout.isFinishing());
        assertFalse(UserSession.isVip());
    }

    /** Auto-renew switched on and off again, the plans row shows the three plain plans' prices. */
    @Test
    public void autoRenewSwitchedOffShowsThePlainPricesAgain() {
        TestSession.signInBySmsCode(PHONE);
        UserSession.saveUserInfo(RetrofitClient.getInstance().getApiService().getUserInfo().blockingFirst().getBody());
        PayVipActivity activity = openWithPrices();
        activity.renewToggle.performClick();
        activity.renewToggle.performClick();
        assertEquals("￥25 ￥68 ￥198", activity.price1Text.getText() + " " + activity.price2Text.getText() + " "
                + activity.price3Text.getText());
    }

    /** A WeChat order hands the WeChat pay its prepay fields: without WeChat on the device, the page says so. */
    @Test
    public void aWeChatOrderReachesWeChatPay() {
        TestSession.signInBySmsCode(PHONE);
        PayVipActivity activity = openWithPrices();
        activity.requestPayOrder(false);
        TestSession.waitFor(() -> "您未安装微信客户端".equals(latestToastText()));
        assertFalse(UserSession.isVip());
    }

    @Test
    public void theRightsPageBuyButtonOpensThePlans() {
        TestSession.signInBySmsCode(PHONE);
        VIPRightsActivity rights = Robolectric.buildActivity(VIPRightsActivity.class).setup().get();
        TestSession.withText(rights, "购买会员").performClick();
        Intent plans = TestSession.nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(PayVipActivity.class.getName(), plans.getComponent().getClassName());
    }

    /** The text of the last toast; the app's toasts show it in their own view. */
    static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
