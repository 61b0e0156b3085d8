package com.telvario.magic.adv.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telvario.magic.adv.entity.AdvData;
import com.telvario.magic.adv.entity.SplashNativeAdvData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import listener.SplashFinishListener;

@RunWith(RobolectricTestRunner.class)
public class SplashAdViewTest {

    /** Counts how the splash ended. */
    static class Ends implements SplashFinishListener {
        int finished;
        int closed;

        @Override
        public void finish() {
            finished++;
        }

        @Override
        public void onClose() {
            closed++;
        }
    }

    @Test
    public void aProviderWithoutAnAdvertFallsBackToTheAppsOwnSplash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdView splash = new SplashAdView(activity);
        AdvData data = new AdvData.Builder().setAdvType(5).setAdvId("8852025").build();
        data.setNativeAdvData(new SplashNativeAdvData());
        Ends ends = new Ends();

        splash.show(activity, data, ends);
        assertTrue(splash.getChildAt(0) instanceof OtherSplashAdView);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, splash.getChildCount());
        assertTrue(splash.getChildAt(0) instanceof NativeSplashAdView);
        // the app's own splash has no picture or video either, so it ends at once
        assertEquals(1, ends.finished);
        assertEquals(0, ends.closed);
    }
}
