package com.telvario.lib_player.danmaku.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.List;

import callback.DanmakuCallback;
import config.DefaultRenderResult;
import config.RenderConfig;
import model.RenderResult;
import model.TimelineItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import render.BaseRenderer;

@RunWith(RobolectricTestRunner.class)
public class DanmakuViewTest {

    private static TimelineItem item(RenderConfig config, String text, long time) {
        TimelineItem item = config.timelineConfig.createItem(1);
        item.text = text;
        item.setTime(time);
        return item;
    }

    @Test
    public void danmakuShowWhileTheirTimeHasComeAndLeaveAfterTheirSpan() {
        DanmakuView view = new DanmakuView(RuntimeEnvironment.getApplication());
        RenderConfig config = RenderConfig.create().setScrollSpeedFactor(1f).setMaxVisibleCount(2);
        boolean[] prepared = new boolean[1];
        view.prepare(new BaseRenderer() {
            @Override
            public RenderResult createResult() {
                return new DefaultRenderResult();
            }
        }, config);
        view.setCallback(new DanmakuCallback.SimpleCallback() {
            @Override
            public void onPrepared() {
                prepared[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prepared[0]);

        view.addDanmaku(item(config, "first", 0));
        view.addDanmaku(item(config, "second", 0));
        view.addDanmaku(item(config, "third", 0));
        view.addDanmaku(item(config, "later", 5_000));
        view.start();
        SystemClock.sleep(1_000);
        List<TimelineItem> visible = view.getVisibleItems();
        // at most the configured count at once
        assertEquals(2, visible.size());
        assertEquals("first", visible.get(0).text);

        view.pause();
        SystemClock.sleep(10_000);
        assertEquals(2, view.getVisibleItems().size());

        view.resume();
        SystemClock.sleep(4_500);
        visible = view.getVisibleItems();
        assertEquals(1, visible.size());
        assertEquals("later", visible.get(0).text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
