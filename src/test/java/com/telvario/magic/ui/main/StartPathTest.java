package com.telvario.magic.ui.main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start path as a user takes it, through the start command's own steps (AppRunner): the
 * launcher's consent panel, the SDKs it starts, MainActivity with its tabs, the home tab's modules,
 * the mine tab, and the mall tab filled from the backend stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartPathTest {

    @Test
    public void theLauncherLeadsThroughConsentToTheTabsWhoseHomeMineAndMallTabsShowTheirContent() throws Exception {
        System.setProperty("app.tap", "我的;商城");
        System.setProperty("app.wait", "6000");
        System.setProperty("app.txt", "target/start-path.txt");
        System.setProperty("app.png", "target/start-path.png");
        try {
            new AppRunner().run();
        } finally {
            // the consent given on the splash stays in the app's preferences store: as found, a first run
            prefs.AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setShowPrivacy(true);
            for (String key : new String[] {"app.tap", "app.wait", "app.txt", "app.png"}) {
                System.clearProperty(key);
            }
        }
        String screen = AppRunner.OUT.toString();
        assertTrue(screen, screen.contains("start com.telvario.magic.ui.welcome.SplashActivity"));
        assertTrue(screen, screen.contains("consent: tap home_splash_skip"));
        assertTrue(screen, screen.contains("start com.telvario.magic.ui.main.MainActivity"));
        assertTrue(screen, screen.contains("screen: com.telvario.magic.ui.main.MainActivity"));
        for (String tab : new String[] {"首页", "艺术", "会员", "商城", "我的"}) {
            assertTrue(screen, screen.contains("[tv_tab_label] " + tab));
        }
        // the home tab first: the stand-in's HOME_PAGE block with its programme module
        String home = screen.substring(0, screen.indexOf("tap 我的"));
        assertTrue(screen, home.contains("[title] 热播节目") && home.contains("[titleView] 星光舞台"));
        // the mine tab, signed out: the sign-in entry and its service grid
        String mine = screen.substring(screen.indexOf("tap 我的"), screen.indexOf("tap 商城"));
        assertTrue(screen, mine.contains("[tv_login] 登录/注册") && mine.contains("[tv_name] 设置"));
        // the mall tab: the catalogue's sections and goods with their prices
        String mall = screen.substring(screen.indexOf("tap 商城"));
        assertTrue(screen, mall.contains("[mall_sec_name] 文具"));
        assertTrue(screen, mall.contains("[tv_small_title] 36色水彩笔"));
        assertTrue(screen, mall.contains("[tv_perprice] 39.90"));
    }
}
