package com.telvario.magic.ui.activityCenter;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

/**
 * The activity centre lists the stand-in's campaigns.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterActivityTest {

    @Before
    public void setUp() {
        // what the app's start does before the first screen
        TestSession.start();
    }

    @Test
    public void listsTheCampaigns() {
        ActivityCenterActivity page = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
        waitFor(() -> !page.adapter.getItems().isEmpty());
        assertEquals("少儿才艺大赛", page.adapter.getItems().get(0).getName());
        assertEquals(2, page.adapter.getItems().size());
    }
}
