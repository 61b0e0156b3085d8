package com.telvario.magic.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.taobao.weex.WXSDKInstance;
import com.telvario.magic.services.PollService;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.telvario.magic.weex.module.DialogModule;
import com.telvario.magic.weex.module.TabBarStyleModule;
import com.telvario.play.ui.program.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import backend.TestSession;

/**
 * The old Weex shell's tab screen: the pages it opens stay inside its script folder, and the tab
 * bar module switches its tabs (tab 2 is the programme player).
 */
@RunWith(RobolectricTestRunner.class)
public class WeexShellTest {

    private TabActivity tabs;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        Application app = TestSession.start();
        // the app's top screen is tracked by utilcode, which keeps the first test's app in this JVM
        Utils.init(app);
        // the screen binds the poll service while shown, as a device hands it the service's binder
        PollService poll = Robolectric.buildService(PollService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PollService.class), poll.onBind(new Intent()));
        tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        shadow = shadowOf(tabs);
    }

    @Test
    public void aPageOpensOnlyFromInsideTheScriptFolder() {
        tabs.openWeexPage("view/home/detail.js", "{\"id\":\"7\"}");
        Intent page = shadow.getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file://assets/js/view/home/detail.js", page.getDataString());
        assertEquals("7", ((Map<?, ?>) page.getSerializableExtra("data")).get("id"));

        tabs.openWeexPage("../secret.js", null);
        tabs.openWeexPage("view/..%2F..%2Fsecret.js", null);
        tabs.openWeexPage("/data/secret.js", null);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void theTabBarModuleSwitchesTabsAndTabTwoOpensTheProgrammePlayer() {
        TabBarStyleModule module = new TabBarStyleModule();
        module.mWXSDKInstance = new WXSDKInstance(tabs);
        Map<String, Object> select = new HashMap<>();
        select.put("index", 3);
        module.select(select);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getSupportFragmentManager().getFragments().get(1).isVisible());
        assertNull(shadow.getNextStartedActivity());

        select.put("index", 2);
        module.select(select);
        assertEquals(VideoDetailActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDialogPageIsShownOncePerKeyOnTheTopScreenAndClosesByItsKey() {
        DialogModule module = new DialogModule();
        module.open("view/dialog/sign.js", true, new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        module.open("view/dialog/sign.js", true, new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeexDialogFragment).count());

        module.close("view/dialog/sign.js");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tabs.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WeexDialogFragment));
    }

    @Test
    public void aSecondBackWithinTwoSecondsAlsoClosesThePagesOpenedFromTheTabs() {
        tabs.openWeexPage("view/home/detail.js", null);
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, shadow.getNextStartedActivity()).setup().get();
        tabs.onBackPressed();
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
        assertTrue(page.isFinishing());
    }
}
