package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.web.PublicBridgeFragment;
import com.telvario.web.PublicBridgeTempActivity;
import com.telvario.web.bridge.JsBridge;
import com.telvario.web.view.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.StoragePaths;
import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordWebHandlerTest {

    private static final String EVENT = "javascript:Maiji.AppEvent.ListenerList.sendDataToWeb&&Maiji.AppEvent.ListenerList.sendDataToWeb(";

    @Test
    public void aPageRecordsAudioAndHearsTheSavedFilesPath() {
        ShadowWebView page = recordingPage();
        JsBridge bridge = (JsBridge) page.getJavascriptInterface("MaijimengApp");

        bridge.Bridge("startRecordAudio", "{\"format\":\"wav\"}", "onStarted");
        TestSession.waitFor(() -> "javascript:onStarted('{\"msg\":\"\",\"status\":1}')".equals(page.getLastLoadedUrl()));
        bridge.Bridge("stopRecordAudio", "", "");
        TestSession.waitFor(() -> page.getLastLoadedUrl().startsWith(EVENT));

        String sent = page.getLastLoadedUrl();
        JSONObject event = JSON.parseObject(sent.substring(EVENT.length(), sent.length() - 1));
        assertEquals("RecordAudio", event.getString("type"));
        assertEquals(1, event.getJSONObject("data").getIntValue("status"));
        File recording = new File(event.getJSONObject("data").getString("url"));
        assertTrue(recording.isFile());
        assertEquals(new File(StoragePaths.h5RecordDir).getAbsolutePath(), recording.getParent());
    }

    @Test
    public void aRecordingStartedAgainReportsOnlyTheNewRecording() {
        ShadowWebView page = recordingPage();
        JsBridge bridge = (JsBridge) page.getJavascriptInterface("MaijimengApp");
        List<String> events = new ArrayList<>();

        bridge.Bridge("startRecordAudio", "{\"format\":\"wav\"}", "onStarted");
        TestSession.waitFor(() -> "javascript:onStarted('{\"msg\":\"\",\"status\":1}')".equals(page.getLastLoadedUrl()));
        bridge.Bridge("startRecordAudio", "{\"format\":\"wav\"}", "onStartedAgain");
        TestSession.waitFor(() -> noteEvent(events, page.getLastLoadedUrl())
                && "javascript:onStartedAgain('{\"msg\":\"\",\"status\":1}')".equals(page.getLastLoadedUrl()));
        bridge.Bridge("stopRecordAudio", "", "");
        TestSession.waitFor(() -> noteEvent(events, page.getLastLoadedUrl()) && page.getLastLoadedUrl().startsWith(EVENT));

        assertEquals("the page hears of the second recording only", 1, events.size());
    }

    /** The recording page opened in the web container, with the microphone and storage allowed. */
    private static ShadowWebView recordingPage() {
        Application app = TestSession.start();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/web/web").withString("webUrl", "https://h5.example/pages/record.html").navigation(app);
        PublicBridgeTempActivity activity = Robolectric.buildActivity(PublicBridgeTempActivity.class,
                TestSession.nextStarted(app)).setup().get();
        return shadowOf((BaseWebView) activity.findFragment(PublicBridgeFragment.class).webPageView.getChildAt(0));
    }

    /** Keeps each new event the page was sent; always true, so it can lead a wait's condition. */
    private static boolean noteEvent(List<String> events, String url) {
        if (url != null && url.startsWith(EVENT) && !events.contains(url)) {
            events.add(url);
        }
        return true;
    }
}
