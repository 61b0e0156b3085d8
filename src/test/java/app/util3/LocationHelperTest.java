package app.util3;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

/** The city the art tab shows: the server's answer to the uploaded location, else the default city. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void aLaterCheckTakesTheCityFromTheServerAndTheDefaultStandsBefore() throws Exception {
        Context context = TestSession.start();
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
        TestSession.waitFor(() -> finished[0]);
        assertEquals("长沙市", helper.getCity());
        assertEquals("4301", helper.getCityCode());
    }
}
