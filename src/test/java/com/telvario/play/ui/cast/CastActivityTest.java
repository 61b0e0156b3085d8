package com.telvario.play.ui.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastActivityTest {

    @Test
    public void theSearchFindsNoTelevisionHereAndEndsWithTheEmptyRowAndNoCast() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastActivity.class)
                .putExtra("video_url", "http://127.0.0.1/media/programme.mp4")
                .putExtra("current_position", 95L);
        CastActivity activity = Robolectric.buildActivity(CastActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.adapter.devices.isEmpty());
        assertEquals(2, activity.adapter.getItemViewType(0));

        // the searching row gives way to the empty row after 30 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(3, activity.adapter.getItemViewType(0));
        // nothing was cast, so the programme screen is not told to connect
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
