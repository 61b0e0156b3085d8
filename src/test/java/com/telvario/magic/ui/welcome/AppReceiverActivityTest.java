package com.telvario.magic.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.telvario.magic.ui.CampaignActivity;
import com.telvario.magic.ui.main.MainActivity;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A link (mjtv://app.example?path=...) opens the home screen and, over it, the page its path
 * names; the link's own screen closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppReceiverActivityTest {

    @Test
    public void aLinksPathOpensOverTheHomeScreen() {
        Application app = TestSession.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mjtv://app.example?path=%2Finformation%2FinfoHome&source=sms"));
        AppReceiverActivity receiver = Robolectric.buildActivity(AppReceiverActivity.class, link).setup().get();
        assertTrue(receiver.isFinishing());
        Set<String> started = new HashSet<>();
        started.add(TestSession.nextStarted(app).getComponent().getClassName());
        started.add(TestSession.nextStarted(app).getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), CampaignActivity.class.getName())), started);
    }
}
