package com.telvario.magic.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {

    private Application app;

    @Before
    public void startBackend() {
        app = TestSession.start();
    }

    @Test
    public void theInfoRouteListsTheBackendsArticles() {
        ARouter.getInstance().build("/information/infoHome").withString("infoType", "").navigation(app);
        Intent intent = TestSession.nextStarted(app);
        Activity screen = Robolectric.buildActivity(CampaignActivity.class, intent).setup().get();
        TestSession.waitFor(() -> {
            View title = TestSession.withText(screen.getWindow().getDecorView(), "暑期少儿才艺培训指南");
            return title != null && title.isShown();
        });
        // a row's date reads how long ago the article came out
        View row = TestSession.rowOf(TestSession.withText(screen.getWindow().getDecorView(), "暑期少儿才艺培训指南"));
        String date = ((android.widget.TextView) row.findViewById(com.telvario.magic.R.id.dateView)).getText().toString();
        org.junit.Assert.assertTrue(date, date.endsWith("前"));
    }
}
