package app.util3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppInfo;
import backend.BackendStandIn;

/** The city the art tab shows: the server's answer to the uploaded location, else the default city. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void aLaterCheckTakesTheCityFromTheServerAndTheDefaultStandsBefore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppInfo.init(context);
        LocationHelper helper = new LocationHelper();
        assertEquals("430100", helper.getCityCode());
        helper.location = null;

        // checked an hour ago: no prompt, the location goes up at once
        helper.saveCheckTime(context, System.currentTimeMillis() - 60 * 60 * 1000);
        boolean[] finished = {false};
        helper.requestLocation(context, new LocationHelper.LocationCallback() {
            @Override public void onSkipped() { }
            @Override public void onFinish() { finished[0] = true; }
        });
        for (int i = 0; i < 100 && !finished[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("长沙市", helper.getCity());
        assertEquals("4301", helper.getCityCode());
    }
}
