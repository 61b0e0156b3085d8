package com.telvario.magic.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppInfo;
import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {

    private Application app;

    @Before
    public void startBackend() {
        BackendStandIn.start();
        BackendStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        AppInfo.init(app); // as the start-up tasks do
        ARouter.init(app);
    }

    @Test
    public void theInfoRouteListsTheBackendsArticles() throws InterruptedException {
        ARouter.getInstance().build("/information/infoHome").withString("infoType", "").navigation(app);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the info route starts a screen", intent);
        Activity screen = Robolectric.buildActivity(CampaignActivity.class, intent).setup().get();
        boolean listed = false;
        for (int i = 0; i < 150 && !listed; i++) {
            Thread.sleep(20);
            idle();
            listed = shows(screen.getWindow().getDecorView(), "暑期少儿才艺培训指南");
        }
        assertTrue("the catalogue's article is listed", listed);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
