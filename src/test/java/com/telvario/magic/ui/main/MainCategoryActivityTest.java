package com.telvario.magic.ui.main;

import static backend.TestSession.shows;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import prefs.AppPreferences;

/**
 * The home tab's bar names its blocks and its category button lists them; the one picked becomes the home tab's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainCategoryActivityTest {

    private ActivityController<MainActivity> started;

    @Test
    public void theTabBarNamesTheBlocksAndThePickedOneIsTheHomePageShown() {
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
        // the tab bar names the blocks, one tab a block
        ViewGroup tabs = (ViewGroup) home[0].tabBar.getChildAt(0);
        assertEquals(home[0].blockList.size(), tabs.getChildCount());
        waitFor(() -> shows(tabs.getChildAt(0), home[0].blockList.get(0).blockName));
        home[0].categoryButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        MainCategoryActivity categories = Robolectric.buildActivity(MainCategoryActivity.class, asked.intent).setup().get();
        RecyclerView grid = categories.categoryRecyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(home[0].blockList.size(), grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picked = shadowOf(categories).getResultIntent();
        assertEquals(1, shadowOf(categories).getResultCode());   // a block was picked
        shadowOf(main).receiveResult(asked.intent, shadowOf(categories).getResultCode(), picked);
        assertEquals(0, home[0].viewPager.getCurrentItem());
    }

    @After
    public void tearDown() {
        // no main screen stays subscribed to events, and the next test starts before consent
        if (started != null) started.pause().stop().destroy();
        AppPreferences.getInstance(TestSession.start()).setShowPrivacy(true);
    }
}
