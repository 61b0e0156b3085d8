package com.telvario.magic;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telvario.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MagicApplicationTest {

    @Test
    public void startsFromTheManifestAndPublishesItself() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MagicApplication);
        assertSame(app, MagicApplication.getContext());
        assertSame(app, BaseApplication.getInstance());
        assertTrue(((MagicApplication) app).isMainProcess());
    }
}
