package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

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

    /** 我的勋章 opens the medal wall with the catalogue's medals, the signed-up account holding the phone one. */
    @Test
    public void myMedalsListTheMedalsByType() {
        TestSession.start();
        TestSession.signInBySmsCode("13900139051");
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        waitFor(() -> centre.achievementBean != null);
        TestSession.withText(centre, "我的勋章").performClick();
        UserMedalActivity wall = Robolectric.buildActivity(UserMedalActivity.class,
                TestSession.nextStarted(centre.getApplication())).setup().get();
        waitFor(() -> TestSession.shows(wall, "初来乍到") && TestSession.shows(wall, "尊贵会员"));
        assertEquals("普通勋章1/3", wall.normalMedalCount.getText().toString());
        assertEquals("特殊勋章0/1", wall.specialMedalCount.getText().toString());
    }
}
