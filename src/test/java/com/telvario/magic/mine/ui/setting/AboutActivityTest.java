package com.telvario.magic.mine.ui.setting;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvario.magic.mine.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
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

    /** A catalogue whose latest release is newer than the app: checking offers the update. */
    @Test
    public void checkingForAnUpdateOffersANewerRelease() throws Exception {
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/backend/catalogue.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        catalogue.getAsJsonObject("latestRelease").addProperty("versionNumber", 2);
        File newer = File.createTempFile("catalogue", ".json");
        Files.write(newer.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("magic.catalogue", newer.getPath());
        try {
            TestSession.start();
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.findViewById(R.id.textView_check_version).performClick();
            TestSession.waitFor(() -> about.getSupportFragmentManager().findFragmentByTag("UpgradeVersionDialog") != null);
        } finally {
            System.clearProperty("magic.catalogue");
            BackendStandIn.reset();
            newer.delete();
        }
    }
}
