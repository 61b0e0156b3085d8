package com.telvario.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.web.view.BaseWebView;
import com.telvario.web.view.IntentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class WebFileInputTest {

    @Test
    public void aPagesFileInputGetsTheFileChosenOnTheSystemChooser() {
        Application app = TestSession.start();
        ARouter.getInstance().build("/web/web").withString("webUrl", "https://h5.example/pages/form.html").navigation(app);
        PublicBridgeTempActivity page = Robolectric.buildActivity(PublicBridgeTempActivity.class,
                TestSession.nextStarted(app)).setup().get();
        BaseWebView web = (BaseWebView) page.findFragment(PublicBridgeFragment.class).webPageView.getChildAt(0);
        Uri[][] chosen = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> chosen[0] = files, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });

        IntentActivity input = Robolectric.buildActivity(IntentActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        Intent chooser = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://downloads/report.pdf");
        shadowOf(input).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);
    }
}
