package com.telvario.magic.weex.module;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.telvario.base.network.ServerConfig;

import backend.TestSession;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The music download of the short-video pages (FileDownloadModule), against the backend stand-in's
 * storage address: the page hears the progress and then the local path of the song, which the
 * address then finds again; an address that is not http(s) is refused at once.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadModuleTest {

    private FileDownloadModule module;
    private final List<Object> answers = new CopyOnWriteArrayList<>();
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            answers.add(data);
        }
    };

    @Before
    public void setUp() {
        TestSession.start();
        module = new FileDownloadModule();
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static JSONObject song(String url) {
        JSONObject source = new JSONObject();
        source.put("url", url);
        source.put("name", "song");
        source.put("id", 7);
        source.put("category", 1);
        return source;
    }

    /** The last answer of that status, or null. */
    private Map<?, ?> status(String status) {
        Map<?, ?> found = null;
        for (Object answer : answers) {
            if (answer instanceof Map && status.equals(((Map<?, ?>) answer).get("status"))) {
                found = (Map<?, ?>) answer;
            }
        }
        return found;
    }

    private Map<?, ?> last() {
        return answers.isEmpty() ? null : (Map<?, ?>) answers.get(answers.size() - 1);
    }

    @Test
    public void aSongIsDownloadedWithProgressAndFoundAgainByItsAddress() throws Exception {
        String url = "https://material.oss-cn-shanghai.aliyuncs.com/music/song.mp3";
        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        try (Response put = new OkHttpClient().newCall(new Request.Builder().url(ServerConfig.resolve(url))
                .put(RequestBody.create(bytes, MediaType.get("audio/mpeg"))).build()).execute()) {
            assertTrue(put.isSuccessful());
        }

        module.getPathByUrl(url, callback);
        assertNull(answers.remove(0));

        module.downloadMusic(song(url), callback);
        waitFor(() -> status("success") != null);
        // progress reaches the page through the main thread, the result straight from the download
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, status("downloading").get("progress"));
        String path = (String) status("success").get("path");
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));

        module.getPathByUrl(url, callback);
        assertEquals(path, answers.get(answers.size() - 1));
    }

    @Test
    public void anAddressThatIsNotHttpIsRefused() {
        module.downloadMusic(song("ftp://material.example/song.mp3"), callback);
        assertEquals(1, answers.size());
        assertEquals("failure", last().get("status"));
    }
}
