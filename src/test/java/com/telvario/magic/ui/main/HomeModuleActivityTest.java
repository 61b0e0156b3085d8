package com.telvario.magic.ui.main;

import static backend.TestSession.waitFor;

import android.app.Application;

import backend.TestSession;

import java.util.Collections;

import app.router2.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mine tab's "recommended" entry opens /app/homeSub with its block, which shows that one block's
 * modules as a page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeModuleActivityTest {

    @Test
    public void theBlockOfTheEntryIsShownAsAPage() {
        Application app = TestSession.start();
        AppRouter.routeWithParams("/app/homeSub", Collections.singletonMap("blockIndex", "NEW_APP_ZONGYI_PAGE"));
        HomeModuleActivity page = Robolectric.buildActivity(HomeModuleActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> TestSession.shows(page, "推荐节目") && TestSession.shows(page, "童声合唱团"));
    }
}
