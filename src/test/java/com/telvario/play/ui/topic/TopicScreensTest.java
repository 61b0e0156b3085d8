package com.telvario.play.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    @BeforeClass
    public static void backend() {
        backend.BackendStandIn.start();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTopicListOpensATopicWithItsTitleAndThreads() throws Exception {
        ARouter.init(RuntimeEnvironment.getApplication());
        app.common.AppInfo.init(RuntimeEnvironment.getApplication());
        RelatedTopicActivity list = Robolectric.buildActivity(RelatedTopicActivity.class).setup().get();
        waitFor(() -> list.adapter.getData().size() == 2);
        assertEquals("我家的小明星", list.adapter.getData().get(0).getTitle());

        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("id"));

        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, opened).setup().get();
        waitFor(() -> detail.contentAdapter != null);
        assertEquals("#我家的小明星#", detail.getTitleView().getText().toString());
        assertEquals(0, detail.contentAdapter.getData().size());
    }
}
