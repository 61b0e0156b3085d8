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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvario.common.R;
import com.telvario.web.view.BaseWebView;
import com.telvario.web.view.IntentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class WebFileInputTest {

    @Test
    public void aPagesFileInputGetsTheFileChosenOnTheSystemChooser() {
        Uri[][] chosen = new Uri[1][];
        IntentActivity input = fileInput(TestSession.start(), "application/pdf", chosen);
        Intent chooser = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://downloads/report.pdf");
        shadowOf(input).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);
    }

    @Test
    public void aPagesPictureInputGetsThePicturePickedInTheAlbum() throws Exception {
        Application app = TestSession.start();
        Uri[][] chosen = new Uri[1][];
        fileInput(app, "image/*", chosen);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();   // 请求权限: 确定 opens the album
        File picture = new File(app.getCacheDir(), "form.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        PictureSelectionConfig.listener.onResult(Collections.singletonList(
                LocalMedia.parseLocalMedia(picture.getPath(), 0, PictureMimeType.ofImage())));   // as the album builds its item
        assertArrayEquals(new Uri[]{Uri.fromFile(picture)}, chosen[0]);
    }

    /** A web page's file input of {@code accept} tapped: the file screen it opens, which hands its files to {@code chosen}. */
    private static IntentActivity fileInput(Application app, String accept, Uri[][] chosen) {
        ARouter.getInstance().build("/web/web").withString("webUrl", "https://h5.example/pages/form.html").navigation(app);
        PublicBridgeTempActivity page = Robolectric.buildActivity(PublicBridgeTempActivity.class,
                TestSession.nextStarted(app)).setup().get();
        BaseWebView web = (BaseWebView) page.findFragment(PublicBridgeFragment.class).webPageView.getChildAt(0);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> chosen[0] = files, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{accept}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        return Robolectric.buildActivity(IntentActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }
}
