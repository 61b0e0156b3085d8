package com.telvario.open.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telvario.magic.ui.PublicBridgeActivity;
import com.telvario.open.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class OpenOtherAppSheetTest {

    @Test
    public void aPageOpensWeChatFromTheSheetAndIsCalledBack() {
        Application app = TestSession.start();
        PublicBridgeActivity page = Robolectric.buildActivity(PublicBridgeActivity.class,
                new Intent(app, PublicBridgeActivity.class).putExtra("path", "https://h5.example/pages/share.html")).setup().get();

        page.Bridge("startOtherShare", "{}", "onOpened");
        shadowOf(Looper.getMainLooper()).idle();
        OpenOtherAppSheet sheet = (OpenOtherAppSheet) page.getSupportFragmentManager().findFragmentByTag("OpenOtherAppSheet");
        sheet.rootView.findViewById(R.id.layout_weixin).performClick();

        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("javascript:onOpened()", shadowOf(page.webView).getLastLoadedUrl());
    }
}
