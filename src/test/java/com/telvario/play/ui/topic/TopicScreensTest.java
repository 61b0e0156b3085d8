package com.telvario.play.ui.topic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.telvario.magic.services.UploadService;
import com.telvario.play.R;
import com.telvario.play.entity.TopicRequest;
import com.telvario.play.entity.TreadListBean;
import com.telvario.play.net.PlayApiClient;

import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    @Before
    public void freshBackend() {
        TestSession.start();
    }

    @Test
    public void theTopicListOpensATopicWithItsTitleAndThreads() throws Exception {
        RelatedTopicActivity list = Robolectric.buildActivity(RelatedTopicActivity.class).setup().get();
        waitFor(() -> list.adapter.getData().size() == 2);
        assertEquals("我家的小明星", list.adapter.getData().get(0).getTitle());
        assertTrue("the topics are shown, no longer the loading view", list.recyclerView.isShown());

        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("id"));

        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, opened).setup().get();
        waitFor(() -> detail.contentAdapter != null);
        assertEquals("#我家的小明星#", detail.getTitleView().getText().toString());
        assertEquals(0, detail.contentAdapter.getData().size());
        assertNotNull("发帖 is seen", TestSession.seenIn(detail, detail.findViewById(R.id.iv_add), "发帖"));
    }

    @Test
    public void aSignedInUserPostsAThreadUnderTheTopicOnceTheTitleIsGiven() throws Exception {
        TestSession.signInBySmsCode("13700137000");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseTopicActivity.class).putExtra("title", "我家的小明星");
        ReleaseTopicActivity release = Robolectric.buildActivity(ReleaseTopicActivity.class, intent).setup().get();
        ((EditText) release.findViewById(R.id.et_topic_content)).setText("今天学会了新歌 #亲子手工#");
        release.findViewById(R.id.tv_release).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no title yet: nothing is posted", release.isFinishing());

        ((EditText) release.findViewById(R.id.et_topic_title)).setText("小明唱歌");
        release.findViewById(R.id.tv_release).performClick();
        waitFor(release::isFinishing);
        assertTrue(release.isFinishing());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("title", "亲子手工").putExtra("id", "1002");
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        waitFor(() -> detail.contentAdapter != null && detail.contentAdapter.getData().size() == 1);
        assertEquals("小明唱歌", detail.contentAdapter.getData().get(0).getTitle());
        // the topic counts the thread, whose row shows the day it was posted
        assertEquals("0人阅读      1人讨论", detail.topicNumView.getText().toString());
        assertTrue(TestSession.shows(detail, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "发布    0人阅读"));
    }

    @Test
    public void aPickedPictureIsUploadedAndPostedWithTheThread() throws Exception {
        TestSession.signInBySmsCode("13700137002");
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        try {
            ReleaseTopicActivity release = picked("topic.png", "image/png");
            String key = release.selectedMedia.get(0).getPath();
            TreadListBean.ItemThreadListBean thread = posted(release);
            assertEquals(1, thread.getPictures().size());
            assertTrue(thread.getPictures().get(0).endsWith("/" + key));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aPickedVideoIsUploadedAndPostedWithTheThread() throws Exception {
        TestSession.signInBySmsCode("13700137003");
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        try {
            ReleaseTopicActivity release = picked("topic.mp4", "video/mp4");
            assertNull("the upload's progress says no 上传失败", ShadowToast.getLatestToast());
            String videoId = release.selectedMedia.get(0).getVideoId();
            TreadListBean.ItemThreadListBean thread = posted(release);
            assertEquals(2, thread.getMediaType());
            assertEquals(videoId, thread.getVideoId());
            assertArrayEquals("the cover is the saved frame", Files.readAllBytes(release.imageFile.toPath()),
                    TestSession.bytesAt(thread.getVideoCover()));
        } finally {
            service.destroy();
        }
    }

    /** The post screen handed a picked file (a video with the first frame a phone's decoder gives), once its upload is done. */
    private static ReleaseTopicActivity picked(String name, String mimeType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseTopicActivity.class).putExtra("title", "我家的小明星");
        ReleaseTopicActivity release = Robolectric.buildActivity(ReleaseTopicActivity.class, intent).setup().get();
        File file = new File(release.getCacheDir(), name);
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 2});
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType(mimeType);
        new MediaResultListener(release).onResult(Collections.singletonList(media));
        waitFor(() -> !release.selectedMedia.isEmpty() && !release.progressDialog.isShowing());   // 上传中... goes
        return release;
    }

    /** The thread the topic page shows once the screen posted it with a title and words. */
    private static TreadListBean.ItemThreadListBean posted(ReleaseTopicActivity release) {
        ((EditText) release.findViewById(R.id.et_topic_title)).setText("小明画画");
        ((EditText) release.findViewById(R.id.et_topic_content)).setText("今天画了格子");
        release.findViewById(R.id.tv_release).performClick();
        waitFor(release::isFinishing);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("title", "我家的小明星").putExtra("id", "1001");
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        waitFor(() -> detail.contentAdapter != null && detail.contentAdapter.getData().size() == 1);
        return detail.contentAdapter.getData().get(0);
    }

    @Test
    public void aThreadsLikeCountsAndShowsAsTheUsersOwn() {
        TestSession.signInBySmsCode("13700137001");
        TopicRequest thread = new TopicRequest();
        thread.setTitle("周末做风筝");
        thread.setContent("一起动手");
        thread.setMediaType(1);
        thread.setTopics(Collections.singletonList("亲子手工"));
        PlayApiClient.getApiService().submitTopic(thread).blockingFirst();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("title", "亲子手工").putExtra("id", "1002");
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        waitFor(() -> detail.contentAdapter != null && detail.contentAdapter.getData().size() == 1);
        detail.recyclerView.measure(0, 0);
        detail.recyclerView.layout(0, 0, 1080, 1920);
        detail.recyclerView.getChildAt(0).findViewById(R.id.iv_like).performClick();
        waitFor(() -> detail.contentAdapter.getData().get(0).getLikes() == 1);

        TopicDetailActivity again = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        waitFor(() -> again.contentAdapter != null && again.contentAdapter.getData().size() == 1);
        assertEquals(1, again.contentAdapter.getData().get(0).getLikes());
        assertEquals(1, again.contentAdapter.getData().get(0).getLikeStatus());
    }
}
