package com.telvario.magic.ui.main;

import backend.TestSession;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.bean.FilterVideoDetailBean;
import com.telvario.play.ui.program.VideoDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The video filter (/tv/videoLabelSort): a label narrows the list, a video opens its programme.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSession.start();
    }

    @Test
    public void aLabelNarrowsTheVideosOnceAndAVideoOpensItsProgramme() {
        ARouter.getInstance().build("/tv/videoLabelSort").withString("label", "").navigation(app);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, next()).setup().get();
        waitFor(() -> filter.videoAdapter.getItems().size() == 3);

        // the top label opens its sub-labels (the categories); one of them narrows the list
        click(filter.labelRecycler, 0);
        waitFor(() -> filter.subLabelRecycler.getVisibility() == View.VISIBLE);
        int variety = -1;
        for (int i = 0; i < filter.secondLabels.size(); i++) {
            if ("综艺".equals(filter.secondLabels.get(i).label)) {
                variety = i;
            }
        }
        click(filter.subLabelRecycler, variety);
        waitFor(() -> titles(filter).size() == 2);
        // the short list reaches its end at once: the Go answer hands on no next offset, so the
        // first page is not asked for and appended again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("星光舞台", "小小主持人"), titles(filter));

        click(filter.videoRecycler, 0);
        Intent opened = next();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("videoId"));
    }

    private Intent next() {
        return TestSession.nextStarted(app);
    }

    private static List<String> titles(FilterActivity filter) {
        List<String> titles = new ArrayList<>();
        for (FilterVideoDetailBean video : filter.videoAdapter.getItems()) {
            titles.add(video.title);
        }
        return titles;
    }

    private static void click(RecyclerView list, int position) {
        assertTrue("no row " + position, position >= 0);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
