package com.telvario.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.art.ui.helper.CitySelectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

/** The city picker's letter bar: a touched letter brings its group to the top of the list. */
@RunWith(RobolectricTestRunner.class)
public class IndexSlideBarTest {

    private static int touch(CitySelectListActivity picker, int slot) {
        IndexSlideBar bar = picker.indexSlideBar;
        // 28 slots of 10 px: 定位, 热门, A, B, C...
        bar.layout(0, 0, 40, 280);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, slot * 10 + 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, slot * 10 + 5, 0));
        picker.cityRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        picker.cityRecyclerView.layout(0, 0, 1080, 100);
        return ((LinearLayoutManager) picker.cityRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void aTouchedLetterBringsItsGroupToTheTopAndTheLocationSlotGoesBack() {
        Application app = TestSession.start();
        ARouter.getInstance().build("/art/selectCity").navigation(app);
        CitySelectListActivity picker = Robolectric.buildActivity(CitySelectListActivity.class,
                TestSession.nextStarted(app)).setup().get();
        TestSession.waitFor(() -> picker.displayedCities.size() > 3);
        assertEquals(View.VISIBLE, picker.indexSlideBar.getVisibility());

        int group = -1;
        for (int i = 0; i < picker.displayedCities.size() && group < 0; i++) {
            if (picker.displayedCities.get(i).type == 2 && "C".equals(picker.displayedCities.get(i).name)) {
                group = i;
            }
        }
        assertEquals("the C group's header is on top", group, touch(picker, 4));
        int z = touch(picker, 27);
        assertEquals("Z", picker.displayedCities.get(z).name);
        assertEquals("株洲市", picker.displayedCities.get(z + 1).name);
        assertEquals("定位 goes back to the top", 0, touch(picker, 0));
    }

    @Test
    public void aWrappingBarGivenFewerEntriesShrinksToThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndexSlideBar bar = new IndexSlideBar(activity);
        activity.setContentView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        int slot = bar.getHeight() / 26;

        bar.setAlphabet(new String[]{"A", "B"});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2 * slot, bar.getHeight());
    }
}
