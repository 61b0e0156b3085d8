package com.telvario.magic.art.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.art.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.AppInfo;
import backend.BackendStandIn;

/**
 * The art tab (ArtNewFragment in its host ArtActivity) lists the stand-in's schools in its first
 * list tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtTabTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
        BackendStandIn.reset();
        AppInfo.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theArtTabListsTheSchools() throws InterruptedException {
        ActivityController<ArtActivity> controller = Robolectric.buildActivity(ArtActivity.class).setup();
        ArtNewFragment tab = null;
        ArtInsListFragment list = null;
        for (int i = 0; i < 100 && (list == null || list.agentList.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            tab = (ArtNewFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
            list = tab == null ? null : tab.fragments.get(0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.agentList.size());

        RecyclerView rows = list.rootLayout.findViewById(R.id.rlv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TextView firstTitle = rows.getChildAt(0).findViewById(R.id.tv_class_title);
        assertEquals("星星舞蹈学校", firstTitle.getText().toString());
        assertTrue(tab.tabLayout.getTabCount() == 3);
    }
}
