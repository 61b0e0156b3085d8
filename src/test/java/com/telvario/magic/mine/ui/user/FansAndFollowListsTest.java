package com.telvario.magic.mine.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.common.AppInfo;
import backend.BackendStandIn;
import backend.TestSession;
import network.JsonRequestBuilder;
import user.UserSession;

/**
 * The fans and follow lists a user page opens (UserHomeActivity's counters): one user follows
 * another and each list shows the other.
 */
@RunWith(RobolectricTestRunner.class)
public class FansAndFollowListsTest {

    @After
    public void signOut() {
        UserSession.logout();
    }

    @Test
    public void aFollowedUserIsInTheFollowersFollowListAndTheFollowerInTheirFansList() {
        BackendStandIn.start();
        BackendStandIn.reset();
        AppInfo.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        TestSession.signInBySmsCode("13800000077");
        String followed = UserSession.getUserId();
        TestSession.signInBySmsCode("13800000078");
        String follower = UserSession.getUserId();
        ApiClient.getMineService().followOption(new JsonRequestBuilder().put("userId", follower)
                .put("associatedId", followed).put("typeFlag", "0").put("enable", "1").build()).blockingFirst();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FollowListActivity.start(host, follower);
        FollowListActivity follows = Robolectric.buildActivity(FollowListActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> TestSession.shows(follows.getWindow().getDecorView(), "用户0077"));
        assertEquals("its one fan counted", "1",
                ((TextView) follows.findViewById(R.id.tv_fans_num)).getText().toString());

        FansListActivity.start(host, followed);
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> TestSession.shows(fans.recyclerView, "用户0078"));
        assertTrue("the fans are shown, not an error page", fans.recyclerView.isShown());
    }

    @Test
    public void theFollowListNamesEachFollowedProgramme() {
        BackendStandIn.start();
        BackendStandIn.reset();
        AppInfo.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        TestSession.signInBySmsCode("13800000079");
        for (String programme : new String[] {"101", "102"}) {
            ApiClient.getMineService().followOption(new JsonRequestBuilder().put("userId", UserSession.getUserId())
                    .put("associatedId", programme).put("typeFlag", "1").put("enable", "1").build()).blockingFirst();
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FollowListActivity.start(host, UserSession.getUserId());
        FollowListActivity follows = Robolectric.buildActivity(FollowListActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> TestSession.shows(follows.getWindow().getDecorView(), "星光舞台")
                && TestSession.shows(follows.getWindow().getDecorView(), "童声合唱团"));
    }
}
