package com.telvario.magic.live2.ui.imgtxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.live2.entity.ImgTxtLiveBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class ImgTxtLiveActivityTest {

    @Before
    public void startBackend() {
        TestSession.start();
    }

    private static ActivityController<ImgTxtLiveActivity> open(String eventId) throws InterruptedException {
        ARouter.getInstance().build("/live/imgTextLive").withString("id", eventId)
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = TestSession.nextStarted(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(ImgTxtLiveActivity.class, intent).setup();
    }

    @Test
    public void theEventsEntriesListNewestFirstEachInTheRowOfItsPictures() throws Exception {
        ActivityController<ImgTxtLiveActivity> controller = open("1201");
        ImgTxtLiveActivity live = controller.get();
        waitFor(() -> live.adapter.getData().size() == 3);
        assertEquals("少儿舞蹈大赛图文直播", ((TextView) live.getTitleView()).getText().toString());
        List<ImgTxtLiveBean> entries = live.adapter.getData();
        assertEquals("精彩瞬间。", entries.get(0).text);
        assertEquals(3, entries.get(0).getItemType());
        assertEquals(2, entries.get(1).getItemType());
        assertEquals(1, entries.get(2).getItemType());
        assertTrue(entries.get(0).timestamp > entries.get(1).timestamp);
        assertEquals("10分钟前", live.adapter.formatTimeAgo(System.currentTimeMillis(), entries.get(0).timestamp));
        controller.pause().stop().destroy();
    }

    @Test
    public void anUnknownEventClosesThePage() throws Exception {
        ActivityController<ImgTxtLiveActivity> controller = open("9999");
        ImgTxtLiveActivity live = controller.get();
        waitFor(live::isFinishing);
        assertTrue(live.isFinishing());
        android.view.View toast = ShadowToast.getLatestToast().getView();
        String text = toast instanceof TextView ? ((TextView) toast).getText().toString()
                : String.valueOf(((TextView) toast.findViewById(android.R.id.message)).getText());
        assertEquals("未获取到直播信息", text);
        controller.destroy();
    }
}
