package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import backend.TestSession;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member centre, opened by its route, shows the stand-in's member card; its member-only
 * entries send a user who is not a member to the plans.
 */
@RunWith(RobolectricTestRunner.class)
public class VIPCenterActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // what the app's start does before the first screen
        app = TestSession.start();
    }

    @Test
    public void theCardFillsAndMemberTasksNeedAMembership() {
        TestSession.signInBySmsCode("13800000041");
        ARouter.getInstance().build("/mine/vipCenter").navigation(app);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        VIPCenterActivity page = Robolectric.buildActivity(VIPCenterActivity.class, started[0]).setup().get();
        TextView level = page.findViewById(R.id.level_text);
        waitFor(() -> "LV0".equals(level.getText().toString()));
        assertEquals("LV1", ((TextView) page.findViewById(R.id.next_level_text)).getText().toString());

        page.findViewById(R.id.task_edit_btn).performClick();
        waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(PayVipActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
