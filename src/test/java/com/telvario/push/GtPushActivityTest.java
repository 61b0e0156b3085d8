package com.telvario.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.telvario.web.PublicBridgeTempActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class GtPushActivityTest {

    @Test
    public void aTappedNotificationOpensThePageItsPayloadNames() {
        Application app = TestSession.start();
        Intent tap = new Intent(app, GtPushActivity.class).putExtra("payload",
                "{\"url\":\"mjtv://app.example/web/web?webUrl=https%3A%2F%2Fh5.example%2Fnews.html\"}");
        Robolectric.buildActivity(GtPushActivity.class, tap).setup();
        Intent page = TestSession.nextStarted(app);
        assertEquals(PublicBridgeTempActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/news.html", page.getStringExtra("webUrl"));
    }

    @Test
    public void theEmptyPushScreenClosesOnceItHasOpenedThePage() {
        Application app = TestSession.start();
        Intent tap = new Intent(app, GtPushActivity.class).putExtra("payload", "{\"url\":\"/tv/search\"}");
        GtPushActivity push = Robolectric.buildActivity(GtPushActivity.class, tap).setup().get();
        TestSession.nextStarted(app);
        assertTrue("back leads to the screen under it, not to an empty one", push.isFinishing());
    }
}
