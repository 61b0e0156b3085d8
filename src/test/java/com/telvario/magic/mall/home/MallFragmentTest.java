package com.telvario.magic.mall.home;

import static backend.TestSession.shows;

import android.app.Application;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.CommonModule;
import me.yokeyword.fragmentation.SupportActivity;

import backend.TestSession;

/** The mall tab lists the catalogue's goods categories and goods from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    private Application app;

    @Before
    public void startBackend() {
        // as the start-up tasks do
        app = TestSession.start();
        new CommonModule().execute();
    }

    @Test
    public void theMallTabListsTheCataloguesGoods() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MallFragment.newInstance()).commitNow();
        View root = host.getWindow().getDecorView();
        TestSession.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return shows(root, "36色水彩笔") && shows(root, "服饰");
        });
    }
}
