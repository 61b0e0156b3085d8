package com.telvario.magic.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telvario.play.ui.program.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

/** The programme table lists the backend's programmes, and a programme opens its player. */
@RunWith(RobolectricTestRunner.class)
public class ProgramTableActivityTest {

    private Application app;

    @Before
    public void startBackend() {
        app = TestSession.start();
    }

    @Test
    public void aListedProgrammeOpensItsPlayer() {
        ProgramTableActivity table = Robolectric.buildActivity(ProgramTableActivity.class).setup().get();
        TestSession.waitFor(() -> !table.typeOneItems.isEmpty());
        assertEquals("星光舞台", table.typeOneItems.get(0).getName());
        table.recyclerTypeOne.measure(0, 0);
        table.recyclerTypeOne.layout(0, 0, 1080, 1920);
        table.recyclerTypeOne.getChildAt(0).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("101", player.getStringExtra("resId"));
    }
}
