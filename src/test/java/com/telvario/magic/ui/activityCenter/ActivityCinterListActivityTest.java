package com.telvario.magic.ui.activityCenter;

import static backend.TestSession.nextStarted;
import static backend.TestSession.shows;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;


import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

/** The route /hotact/actHomeList opens the full campaign list, which shows the stand-in's campaigns. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCinterListActivityTest {

    @Test
    public void theRouteListsTheCampaigns() {
        Application app = TestSession.start();
        ARouter.getInstance().build("/hotact/actHomeList").navigation();
        Intent opened = nextStarted(app);
        assertEquals(ActivityCinterListActivity.class.getName(), opened.getComponent().getClassName());

        ActivityCinterListActivity page = Robolectric.buildActivity(ActivityCinterListActivity.class, opened).setup().get();
        waitFor(() -> shows(page, "少儿才艺大赛"));
    }

    @Test
    public void theSearchButtonListsTheCampaignsOfTheTitleTyped() {
        TestSession.start();
        ActivityCinterListActivity page = Robolectric.buildActivity(ActivityCinterListActivity.class).setup().get();
        waitFor(() -> shows(page, "少儿才艺大赛") && shows(page, "绘画作品征集"));

        page.searchEditText.setText("绘画");
        page.findViewById(R.id.tv_Search).performClick();
        waitFor(() -> shows(page, "绘画作品征集") && !shows(page, "少儿才艺大赛"));

        // the keyboard's search key searches too
        page.searchEditText.setText("才艺");
        page.searchEditText.onEditorAction(page.searchEditText.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        waitFor(() -> shows(page, "少儿才艺大赛") && !shows(page, "绘画作品征集"));
    }

    @Test
    public void aCampaignsRowOpensTheCampaign() {
        Application app = TestSession.start();
        ActivityCinterListActivity page = Robolectric.buildActivity(ActivityCinterListActivity.class).setup().get();
        View[] found = new View[1];
        waitFor(() -> (found[0] = TestSession.withText(page, "绘画作品征集")) != null);
        TestSession.rowOf(found[0]).performClick();
        Intent opened = nextStarted(app);
        assertEquals(ActivityDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("502", opened.getStringExtra("actId"));
    }
}
