package com.telvario.magic.mall.home;

import static backend.TestSession.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import java.time.Duration;

import app.common.AppInfo;
import app.common.CommonModule;
import backend.BackendStandIn;
import me.yokeyword.fragmentation.SupportActivity;

/** The mall tab lists the catalogue's goods categories and goods from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    private Application app;

    @Before
    public void startBackend() {
        BackendStandIn.start();
        BackendStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // as the start-up tasks do
        AppInfo.init(app);
        ARouter.init(app);
        new CommonModule().execute();
    }

    @Test
    public void theMallTabListsTheCataloguesGoods() throws InterruptedException {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MallFragment.newInstance()).commitNow();
        View root = host.getWindow().getDecorView();
        boolean listed = false;
        for (int i = 0; i < 300 && !listed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            listed = shows(root, "36色水彩笔") && shows(root, "服饰");
        }
        assertTrue("the catalogue's goods and its categories are listed", listed);
    }
}
