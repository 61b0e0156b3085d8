package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.common.AppInfo;
import user.UserSession;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void reportsCarryTheDeviceAppAndUserFields() {
        // the tracker builds the Stat client, whose address comes from the backend setting
        TestSession.start();
        UserSession.userId = "u-7";

        Map<String, String> open = new HashMap<>();
        open.put("pg", "mine");
        AnalyticsTracker.getInstance().reportOpenPage(open);
        assertEquals("open", open.get("ev"));
        assertEquals("source_jump_openPage", open.get("pg"));
        assertEquals("u-7", open.get("uid"));
        assertEquals(AppInfo.appVersion, open.get("pjv"));

        // the lite click keeps the caller's project
        Map<String, String> click = new HashMap<>();
        click.put("pj", "mall");
        AnalyticsTracker.getInstance().reportClickLite(click);
        assertEquals("click", click.get("ev"));
        assertEquals("mall", click.get("pj"));

        Map<String, String> view = new HashMap<>();
        AnalyticsTracker.getInstance().reportView(view);
        assertFalse(view.containsKey("pj"));

        AnalyticsTracker.getInstance().reportClick(null);
        UserSession.userId = null;
    }
}
