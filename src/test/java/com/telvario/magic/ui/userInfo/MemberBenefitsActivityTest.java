package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import backend.BackendStandIn;
import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The member welfare page (/mine/vipWelfare, also the member centre's entry for members) lists the
 * stand-in's welfare coupon; receiving it is refused to a user who is not a member and done once
 * for a member.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberBenefitsActivityTest {

    @Test
    public void theWelfareIsListedOnce() {
        TestSession.start();
        TestSession.signInBySmsCode("13800000082");
        MemberBenefitsActivity page = Robolectric.buildActivity(MemberBenefitsActivity.class).setup().get();
        // the list fits the screen, so the next page is asked for at once: it holds nothing more
        waitFor(() -> !page.benefitsAdapter.hasMore);
        assertEquals(1, page.benefitsAdapter.getItems().size());
    }

    @Test
    public void onlyAMemberReceivesTheWelfare() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000081");
        ARouter.getInstance().build("/mine/vipWelfare").navigation(app);
        MemberBenefitsActivity page = Robolectric.buildActivity(MemberBenefitsActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> TestSession.shows(page, "立即领取"));
        assertTrue(TestSession.shows(page, "已领0件"));

        page.benefitsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_action).performClick();
        waitFor(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));
        // the page's loading dialog goes away after the answer; a tap before that would show it twice
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);

        BackendStandIn.makeVip("13800000081", 31);
        page.benefitsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_action).performClick();
        waitFor(() -> TestSession.shows(page, "已领取"));
        // opened again, the welfare counts the member who received it
        MemberBenefitsActivity again = Robolectric.buildActivity(MemberBenefitsActivity.class, page.getIntent()).setup().get();
        waitFor(() -> TestSession.shows(again, "已领1件"));
    }
}
