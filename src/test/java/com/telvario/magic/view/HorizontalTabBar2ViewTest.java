package com.telvario.magic.view;

import static backend.TestSession.shows;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telvario.magic.ui.main.MainActivity;
import com.telvario.magic.ui.main.MainHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.TestSession;
import prefs.AppPreferences;

/** The home tab's bar names the blocks of its pages (one tab a block). */
@RunWith(RobolectricTestRunner.class)
public class HorizontalTabBar2ViewTest {

    private ActivityController<MainActivity> started;

    @Test
    public void theHomeTabsBarNamesItsBlocks() {
        AppPreferences.getInstance(TestSession.start()).setShowPrivacy(false);
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        MainHomeFragment[] home = new MainHomeFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainHomeFragment && !((MainHomeFragment) f).blockList.isEmpty()) {
                    home[0] = (MainHomeFragment) f;
                }
            }
            return home[0] != null && shows(main, home[0].blockList.get(0).blockName);
        });
        String name = home[0].blockList.get(0).blockName;
        ViewGroup tabs = (ViewGroup) home[0].tabBar.getChildAt(0);
        assertEquals(home[0].blockList.size(), tabs.getChildCount());
        View tab = tabs.getChildAt(0);
        waitFor(() -> shows(tab, name));
    }

    @After
    public void tearDown() {
        // no main screen stays subscribed to events, and the next test starts before consent
        if (started != null) started.pause().stop().destroy();
        AppPreferences.getInstance(TestSession.start()).setShowPrivacy(true);
    }
}
