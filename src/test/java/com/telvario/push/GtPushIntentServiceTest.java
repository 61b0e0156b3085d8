package com.telvario.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class GtPushIntentServiceTest {

    @Test
    public void keepsTheClientIdAndIgnoresAPayloadWithoutUrl() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        GtPushIntentService service = Robolectric.buildService(GtPushIntentService.class).create().get();

        service.onReceiveClientId(app, "cid-7");
        assertEquals("cid-7", AppPreferences.getInstance(app).getClientId());

        service.onReceiveMessageData(app, new GTTransmitMessage("{\"title\":\"hi\"}".getBytes(StandardCharsets.UTF_8)));
    }
}
