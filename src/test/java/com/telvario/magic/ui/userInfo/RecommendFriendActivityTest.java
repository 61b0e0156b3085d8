package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.share.OpenRequest;

import backend.TestSession;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;
import com.telvario.open.share.ShareSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The invite page (/app/recommend) shares the stand-in's invitation link of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFriendActivityTest {

    @Test
    public void theInviteOpensTheShareSheetWithTheInvitation() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000052");
        ARouter.getInstance().build("/app/recommend").navigation(app);
        RecommendFriendActivity page = Robolectric.buildActivity(RecommendFriendActivity.class,
                TestSession.nextStarted(app)).setup().get();

        page.findViewById(R.id.button_invite).performClick();
        ShareSheet[] sheet = new ShareSheet[1];
        waitFor(() -> (sheet[0] = (ShareSheet) page.getSupportFragmentManager().findFragmentByTag("ShareSheet")) != null);
        OpenRequest invitation = (OpenRequest) sheet[0].getArguments().getSerializable("data");
        assertTrue(invitation.getUrl().contains("/h5.example/invite?inviter="));
    }
}
