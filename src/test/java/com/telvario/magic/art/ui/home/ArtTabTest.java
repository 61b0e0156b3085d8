package com.telvario.magic.art.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;
import com.telvario.magic.art.ui.adapter.MainBannerAdapter;
import com.telvario.magic.art.ui.ins.InstitutionDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.TestSession;

/**
 * The art tab (ArtNewFragment in its host ArtActivity) lists the stand-in's schools in its first
 * list tab; a school tapped there opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtTabTest {

    private Application app;

    @Before
    public void startBackend() {
        app = TestSession.start();
    }

    @Test
    public void theArtTabListsTheSchools() {
        ActivityController<ArtActivity> controller = Robolectric.buildActivity(ArtActivity.class).setup();
        ArtNewFragment[] tab = new ArtNewFragment[1];
        TestSession.waitFor(() -> (tab[0] = (ArtNewFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.content)) != null && !tab[0].fragments.get(0).agentList.isEmpty());
        ArtInsListFragment list = tab[0].fragments.get(0);

        RecyclerView rows = list.rootLayout.findViewById(R.id.rlv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TextView firstTitle = rows.getChildAt(0).findViewById(R.id.tv_class_title);
        assertEquals("星星舞蹈学校", firstTitle.getText().toString());
        assertEquals("中国舞", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_category)).getText().toString());
        assertTrue(tab[0].tabLayout.getTabCount() == 3);

        rows.getChildAt(0).performClick();
        Intent school = TestSession.nextStarted(app);
        assertEquals(InstitutionDetailsActivity.class.getName(), school.getComponent().getClassName());
        assertEquals(list.agentList.get(0).orgId, school.getStringExtra("id"));
    }

    @Test
    public void theSearchBarHintsASchoolToSearchForAndABannerOpensItsSchool() {
        ActivityController<ArtActivity> controller = Robolectric.buildActivity(ArtActivity.class).setup();
        ArtNewFragment[] tab = new ArtNewFragment[1];
        TestSession.waitFor(() -> (tab[0] = (ArtNewFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.content)) != null && tab[0].searchFlipper != null
                && TestSession.shows(tab[0].searchFlipper, "星星舞蹈学校") && tab[0].bannerView.getAdapter() != null);

        tab[0].searchFlipper.setDisplayedChild(0);
        tab[0].searchBar.performClick();
        Intent search = TestSession.nextStarted(app);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("星星舞蹈学校", search.getStringExtra("text"));

        MainBannerAdapter banners = (MainBannerAdapter) tab[0].bannerView.getAdapter();
        banners.getView(tab[0].bannerView.getViewPager(), 0).findViewById(R.id.iv_img).performClick();
        Intent school = TestSession.nextStarted(app);
        assertEquals(InstitutionDetailsActivity.class.getName(), school.getComponent().getClassName());
        assertEquals("701", school.getStringExtra("id"));
    }
}
