package com.telvario.magic.services;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvario.magic.R;
import com.telvario.magic.ui.userInfo.UserSetHeadActivity;

import app.ApiUrls;

import backend.TestSession;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;

import user.UserSession;

/**
 * The avatar job on UserSetHeadActivity through UploadService, against the backend stand-in: the
 * picked picture is sent to the storage address, its key becomes the head address, and the sent
 * form changes the profile's head.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    private static final String PHONE = "13700137000";

    private ServiceController<UploadService> service;

    @Before
    public void setUp() {
        // what the app's start does before the first screen
        TestSession.start();
        TestSession.signInBySmsCode(PHONE);
        service = Robolectric.buildService(UploadService.class).create();
    }

    @After
    public void stop() {
        service.destroy();
    }

    @Test
    public void thePickedPictureBecomesTheProfileHead() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());

        UserSetHeadActivity activity = Robolectric.buildActivity(UserSetHeadActivity.class).setup().get();
        activity.uploadHeadImage(media);
        waitFor(() -> activity.headUrl != null);
        assertTrue(activity.headUrl.endsWith(".png"));
        OkHttpClient http = new OkHttpClient();
        assertArrayEquals(bytes, TestSession.bytesAt("https://oss-cn-shenzhen.aliyuncs.com/" + activity.headUrl));

        activity.nameEditText.setText("Bao");
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        try (Response profile = http.newCall(new Request.Builder().url(ApiUrls.getUserInfoUrl())
                .post(new FormBody.Builder().add("ticket", UserSession.getToken()).build()).build()).execute()) {
            String body = profile.body().string();
            assertEquals(activity.headUrl, JsonParser.parseString(body).getAsJsonObject()
                    .getAsJsonObject("data").get("userIcon").getAsString());
        }
    }
}
