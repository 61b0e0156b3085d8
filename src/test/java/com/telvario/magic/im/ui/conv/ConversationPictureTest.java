package com.telvario.magic.im.ui.conv;

import static backend.TestSession.signInBySmsCode;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppInfo;

import backend.BackendStandIn;
import backend.TestSession;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvario.base.network.ServerConfig;
import com.telvario.magee.preview.PreviewActivity;
import com.telvario.magee.preview.PreviewInfo;
import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.Message;
import com.telvario.magic.im.entity.MessageState;
import com.telvario.magic.services.UploadService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** A picture picked from the chat's panel is uploaded through UploadService and posted as a picture message, which a tap opens in the preview. */
@RunWith(RobolectricTestRunner.class)
public class ConversationPictureTest {

    @Test
    public void aPickedPictureIsUploadedSentAndOpensInThePreview() throws Exception {
        BackendStandIn.start();
        BackendStandIn.reset();
        AppInfo.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        signInBySmsCode("13800000093");
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 4, 5, 6};
        Files.write(picture.toPath(), bytes);

        ARouter.getInstance().build("/onlineService/chat").withString("id", "701").navigation(RuntimeEnvironment.getApplication());
        Intent intent = TestSession.nextStarted(RuntimeEnvironment.getApplication());
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        ConversationActivity activity = controller.get();
        // the conversation opens once the room's answer comes
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter() != null);
        ConversationAdapter adapter = (ConversationAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();

        // "+" opens the panel, whose first item is the gallery; the picker hands back the picked picture
        activity.findViewById(R.id.panelSwitch).performClick();
        RecyclerView panel = activity.findViewById(R.id.panelList);
        waitFor(() -> panel.getAdapter() != null);
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 600);
        panel.getChildAt(0).performClick();
        LocalMedia media = LocalMedia.parseLocalMedia(picture.getPath(), 0, PictureMimeType.ofImage());   // as the album builds its item
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        Message sent = adapter.getData().stream().filter(m -> m.type == 2).findFirst().get();
        waitFor(() -> sent.state == MessageState.SUCCESS);
        assertTrue(sent.content.startsWith(ServerConfig.server() + "/") && sent.content.endsWith(".png"));

        // a tap on the sent picture opens the preview, which loads the address it is given as it is
        ConversationActivityTest.row(activity, sent).findViewById(R.id.cover).performClick();
        Intent preview = TestSession.nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<PreviewInfo> shown = preview.getParcelableArrayListExtra("data");
        try (okhttp3.Response served = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(shown.get(0).getUrl()).build()).execute()) {
            assertArrayEquals(bytes, served.body().bytes());
        }
        controller.pause().stop().destroy();
        service.destroy();
    }
}
