package com.telvario.magee.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.ServerConfig;
import com.telvario.common.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.TestSession;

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

    @Test
    public void aDownloadablePictureIsSavedToTheAlbum() {
        TestSession.start();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<PreviewInfo> pictures = new ArrayList<>();
        String url = ServerConfig.resolve("https://images.example/live-12012.png");
        pictures.add(new PreviewInfo("a", url));
        PreviewActivity.launchPreviewDownloadable(caller, pictures, 0, true);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : preview.getSupportFragmentManager().getFragments()) {
            if (page instanceof PreviewImageFragment) {
                ((PreviewImageFragment) page).downloadImage(url);
            }
        }
        TestSession.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(TestSession.shows(ShadowToast.getLatestToast().getView(), "保存成功"));
        // storage is not mounted here, so the picture goes to the app's own pictures folder
        assertEquals(1, FileUtils.getAppFilesDir(Environment.DIRECTORY_PICTURES).list().length);
    }
}
