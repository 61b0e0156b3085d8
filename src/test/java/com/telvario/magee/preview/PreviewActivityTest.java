package com.telvario.magee.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Before
    public void routes() {
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pagerOpensAtTheGivenPictureAndTitleFollowsSwipes() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<PreviewInfo> pictures = new ArrayList<>();
        pictures.add(new PreviewInfo("a", "http://127.0.0.1:1/a.png"));
        pictures.add(new PreviewInfo("b", "http://127.0.0.1:1/b.png"));
        pictures.add(new PreviewInfo("c", "http://127.0.0.1:1/c.png"));
        PreviewActivity.launchPreview(caller, pictures, 1);
        Intent started = shadowOf(caller).getNextStartedActivity();

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = preview.findViewById(R.id.pvp_view);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(preview.getWindow().getDecorView(), "2/3"));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(preview.getWindow().getDecorView(), "3/3"));
    }
}
