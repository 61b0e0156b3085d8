package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.router.RouteNavigator;
import app.common.CommonModule;
import backend.TestSession;

/** A programme group's activities (/tv/actList): the backend's activities under the top banner. */
@RunWith(RobolectricTestRunner.class)
public class ProgramActivitiesActivityTest {

    private Application app;

    @Before
    public void startBackend() {
        app = TestSession.start();
        new CommonModule().execute();
    }

    @Test
    public void theProgrammeGroupsActivitiesAreListed() {
        // RouteNavigator's code for a programme group's activities (/tv/actList)
        RouteNavigator.navigate("a623e64428094e5ba7dd42a330f51c04", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ProgramActivitiesActivity page = Robolectric.buildActivity(ProgramActivitiesActivity.class, intent).setup().get();
        waitFor(() -> TestSession.shows(page, "少儿才艺大赛") && TestSession.shows(page, "绘画作品征集"));
        assertEquals(2, page.adapter.getItems().size());
        waitFor(() -> TestSession.shows(page, "没有更多了"));
    }
}
