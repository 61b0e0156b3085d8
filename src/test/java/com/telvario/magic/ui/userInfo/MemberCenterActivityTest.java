package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;
import user.UserSession;

/** The member centre shows the signed-in member's level and the next level to reach. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {

    @After
    public void signOut() {
        UserSession.logout();
    }

    @Test
    public void theMemberCentreNamesTheNextLevel() {
        TestSession.start();
        TestSession.signInBySmsCode("13900139050");
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        waitFor(() -> "距离　V1　会员还差　101　经验".equals(centre.nextLevelText.getText().toString()));
        waitFor(() -> "V0".equals(centre.levelNameText.getText().toString()));
    }
}
