package com.telvario.magic.mine.ui.setting;

import static org.junit.Assert.assertEquals;

import com.telvario.magic.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void checkingForAnUpdateWhenTheAppIsTheLatestReleaseSaysSo() throws Exception {
        TestSession.start();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.textView_check_version).performClick();
        TestSession.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(null, about.getSupportFragmentManager().findFragmentByTag("UpgradeVersionDialog"));
    }
}
