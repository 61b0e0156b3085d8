package com.telvario.magic.art.ui.coment;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvario.base.network.ServerConfig;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CourseCommentInfo;
import com.telvario.magic.art.ui.order.OrderDetailActivity;
import com.telvario.magic.services.UploadService;

import api.ArtApiService;
import backend.BackendStandIn;
import backend.TestSession;
import network.JsonRequestBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * A course order the school has written off waits for a review on its order page; the review
 * written there is sent, and the page's "see the review" opens the review list holding it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentActivityTest {

    @Test
    public void aReviewOfAUsedCourseIsListed() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000141");
        String orderId = TestSession.paidCourseOrder();
        BackendStandIn.useCourseOrder(orderId);

        ARouter.getInstance().build("/art/orderDetail").withString("id", orderId).navigation(app);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, TestSession.nextStarted(app)).setup().get();
        waitFor(() -> "去评价".contentEquals(order.tvToAppraise.getText()));
        order.tvToAppraise.performClick();
        Intent asked = TestSession.nextStarted(app);
        CourseCommentActivity review = Robolectric.buildActivity(CourseCommentActivity.class, asked).setup().get();
        review.ivSatisfy.performClick();
        review.edtComment.setText("老师很耐心");
        review.btnPublish.performClick();
        waitFor(review::isFinishing);
        shadowOf(order).receiveResult(asked, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());

        waitFor(() -> "查看评价".contentEquals(order.tvToAppraise.getText()));
        order.tvToAppraise.performClick();
        CourseCommentListActivity list = Robolectric.buildActivity(CourseCommentListActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> !list.commentList.isEmpty());
        assertEquals("老师很耐心", list.commentList.get(0).commentContent);
        assertTrue("the reviews are shown, not the error view", list.findViewById(R.id.recycler).isShown());
        assertTrue("the review's words show", TestSession.shows(list, "老师很耐心"));
    }

    @Test
    public void theCourseCoverLeavesTheFormInViewAndTheAddTileOpensThePicker() {
        Application app = TestSession.start();
        ARouter.getInstance().build("/art/CourseComment").withString("orderId", "1").withString("title", "中国舞启蒙班")
                .withString("cover", ServerConfig.server() + "/images.example/art-course-7101.png").navigation(app);
        CourseCommentActivity review = Robolectric.buildActivity(CourseCommentActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> review.ivCover.getDrawable() != null);
        assertTrue("the course title is seen under its cover", TestSession.seenWhole(review.tvTitle, false));

        View add = TestSession.seenIn(review, review.rvMedia, "添加图片");
        assertNotNull("the add-pictures tile is seen", add);
        TestSession.tap(add);
        assertEquals(PictureSelectorActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());
    }

    /** A picture picked for the review is uploaded and the review keeps it. */
    @Test
    public void aPickedPictureIsUploadedAndSentWithTheReview() throws Exception {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000142");
        String orderId = TestSession.paidCourseOrder();
        BackendStandIn.useCourseOrder(orderId);
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        try {
            File picture = new File(app.getCacheDir(), "review.png");
            byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 7, 1};
            Files.write(picture.toPath(), bytes);
            ARouter.getInstance().build("/art/CourseComment").withString("orderId", orderId).navigation(app);
            CourseCommentActivity review = Robolectric.buildActivity(CourseCommentActivity.class,
                    TestSession.nextStarted(app)).setup().get();
            review.edtComment.setText("教室很宽敞");
            TestSession.tap(TestSession.seenIn(review, review.rvMedia, "添加图片"));
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
            review.btnPublish.performClick();
            waitFor(review::isFinishing);

            CourseCommentInfo sent = ArtApiService.getInstance().getCommentList(new JsonRequestBuilder().put("orderId", orderId).build())
                    .blockingFirst().getBody().commentList.get(0);
            assertEquals("教室很宽敞", sent.commentContent);
            assertEquals(1, sent.commentImgs.size());
            assertArrayEquals("the review's picture is the one picked", bytes, TestSession.bytesAt(sent.commentImgs.get(0)));
        } finally {
            service.destroy();
        }
    }

    /** Nine pictures fill the grid; taking one off gives the add-pictures tile back. */
    @Test
    public void takingOffOneOfNinePicturesBringsTheAddTileBack() {
        Application app = TestSession.start();
        ARouter.getInstance().build("/art/CourseComment").withString("orderId", "1").navigation(app);
        CourseCommentActivity review = Robolectric.buildActivity(CourseCommentActivity.class,
                TestSession.nextStarted(app)).setup().get();
        TestSession.tap(TestSession.seenIn(review, review.rvMedia, "添加图片"));
        List<LocalMedia> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(new File(app.getCacheDir(), "review" + i + ".png").getPath());
            nine.add(media);
        }
        PictureSelectionConfig.listener.onResult(nine);
        assertNull("nine pictures leave no add tile", TestSession.seenIn(review, review.rvMedia, "添加图片"));

        TestSession.tap(review.rvMedia.getChildAt(0).findViewById(R.id.iv_close));
        assertNotNull("the add tile is back", TestSession.seenIn(review, review.rvMedia, "添加图片"));
    }
}
