package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.ui.PublicBridgeActivity;
import com.telvario.play.ui.program.VideoDetailActivity;
import com.telvario.web.PublicBridgeFragment;
import com.telvario.web.PublicBridgeTempActivity;
import com.telvario.web.bridge.JsBridge;
import com.telvario.web.view.BaseWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class WebNavHandlerTest {

    private Application app;
    private ShadowWebView page;
    private ShadowApplication started;

    @Before
    public void openAWebPage() {
        app = TestSession.start();
        started = shadowOf(app);
        ARouter.getInstance().build("/web/web").withString("webUrl", "https://h5.example/pages/list.html").navigation(app);
        Intent[] intent = new Intent[1];
        TestSession.waitFor(() -> (intent[0] = started.getNextStartedActivity()) != null);
        PublicBridgeTempActivity activity = Robolectric.buildActivity(PublicBridgeTempActivity.class, intent[0]).setup().get();
        page = shadowOf((BaseWebView) activity.findFragment(PublicBridgeFragment.class).webPageView.getChildAt(0));
    }

    @Test
    public void aPageOpensAProgrammeOnThePlayerAndAnAddressOnTheWebScreenThenHearsBack() {
        bridge().jsCall("WebNavHandler_jumpToProgram", "{\"programId\":\"101\"}", "onOpened");
        Intent programme = next();
        assertEquals(VideoDetailActivity.class.getName(), programme.getComponent().getClassName());
        assertEquals("101", programme.getStringExtra("resId"));
        assertEquals("javascript:onOpened()", page.getLastLoadedUrl());

        bridge().jsCall("WebNavHandler_openUrl", "{\"url\":\"https://h5.example/pages/rules.html\"}", "onWeb");
        Intent web = next();
        assertEquals(PublicBridgeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/pages/rules.html", web.getStringExtra("path"));
        assertEquals("javascript:onWeb()", page.getLastLoadedUrl());
    }

    private Intent next() {
        Intent[] intent = new Intent[1];
        TestSession.waitFor(() -> (intent[0] = started.getNextStartedActivity()) != null);
        return intent[0];
    }

    private JsBridge bridge() {
        return (JsBridge) page.getJavascriptInterface("MaijimengApp");
    }
}
