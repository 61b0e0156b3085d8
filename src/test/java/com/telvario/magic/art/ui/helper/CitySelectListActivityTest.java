package com.telvario.magic.art.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;
import com.telvario.magic.art.ui.home.ArtActivity;
import com.telvario.magic.art.ui.home.ArtNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.TestSession;

/** The art tab's city: tapped, the picker opens; the city picked there comes back to the tab, which lists its schools only. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectListActivityTest {

    @Test
    public void aPickedCityComesBackToTheArtTab() {
        Application app = TestSession.start();
        ActivityController<ArtActivity> host = Robolectric.buildActivity(ArtActivity.class).setup();
        ArtNewFragment[] tab = new ArtNewFragment[1];
        TestSession.waitFor(() -> (tab[0] = (ArtNewFragment) host.get().getSupportFragmentManager()
                .findFragmentById(R.id.content)) != null && tab[0].locationTextView != null);
        tab[0].locationTextView.performClick();

        ShadowActivity.IntentForResult asked = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(CitySelectListActivity.class.getName(), asked.intent.getComponent().getClassName());
        CitySelectListActivity picker = Robolectric.buildActivity(CitySelectListActivity.class, asked.intent).setup().get();
        TestSession.waitFor(() -> picker.allCities.size() > 4);
        RecyclerView rows = picker.cityRecyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        int city = picker.displayedCities.indexOf(picker.allCities.get(4));   // 定位, C, 长沙市, Z, 株洲市
        assertEquals("株洲市", ((TextView) rows.getChildAt(city).findViewById(R.id.tv_city_name)).getText().toString());
        rows.getChildAt(city).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(host.get()).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(TestSession.shows(host.get(), "株洲市"));
        assertEquals("4302", tab[0].fragments.get(0).cityCode);
        TestSession.waitFor(() -> tab[0].fragments.get(0).agentList.size() == 1);
        assertTrue(TestSession.shows(host.get(), "童韵舞蹈学堂"));
    }
}
