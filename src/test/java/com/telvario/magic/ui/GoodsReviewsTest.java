package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.open.share.ShareSheet;

import java.time.Duration;
import java.util.Arrays;

import api.ApiClient;
import app.share.OpenRequest;
import backend.TestSession;
import network.JsonRequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

/**
 * The goods page's reviews entry opens the goods' reviews, listing a buyer's review of them, which its
 * "with pictures" filter narrows; a review's picture opens the review's pictures at that one; a review's page takes a like and a reply and shares its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsReviewsTest {


    private Application app;

    @Test
    public void theGoodsPagesReviewsEntryListsABuyersReview() {
        reviewGoods301("");
        Intent intent = new Intent(app, MallGoodDetailActivity.class).putExtra("goods_id", "301");
        MallGoodDetailActivity goods = Robolectric.buildActivity(MallGoodDetailActivity.class, intent).setup().get();
        waitFor(() -> goods.dataLoaded);
        goods.commentEntryLayout.performClick();
        CommentActivity reviews = reviews(TestSession.nextStarted(app));
        // a thumbs-up counts on the stand-in: the reviews opened again show it
        reviews.commentRecyclerView.getChildAt(0).findViewById(R.id.icon_like).performClick();
        waitFor(() -> reviews.commentAdapter.isLiked(0));
        CommentActivity again = reviews(reviews.getIntent());
        assertEquals(1, again.commentList.get(0).likes);
        assertEquals(1, again.commentList.get(0).isLike);   // shown as this user's like
    }

    @Test
    public void theWithPicturesFilterListsOnlyTheReviewsWithPictures() {
        reviewGoods301("");
        String orderId = TestSession.finishedOrder("13800000071");
        ApiClient.getMineService().createEstimate(new JsonRequestBuilder().put("mallGoodsId", "301").put("mallOrderId", orderId)
                .put("estimateDes", "笔头很细").put("estimateLevel", "4").put("estimateImg", "https://images.example/r3.png")
                .build()).blockingFirst();
        CommentActivity reviews = reviews(new Intent(app, CommentActivity.class).putExtra("goods_id", "301"));
        waitFor(() -> TestSession.shows(reviews, "有图1"));
        reviews.filterRecyclerView.getChildAt(1).performClick();
        waitFor(() -> !TestSession.shows(reviews, "颜色很全"));
        assertTrue(TestSession.shows(reviews, "笔头很细"));
    }

    @Test
    public void aReviewsPictureOpensItsPicturesAtThatOne() {
        reviewGoods301("https://images.example/r1.png,https://images.example/r2.png");
        CommentActivity reviews = reviews(new Intent(app, CommentActivity.class).putExtra("goods_id", "301"));
        RecyclerView photos = reviews.commentRecyclerView.getChildAt(0).findViewById(R.id.rv_photo);
        photos.getChildAt(1).performClick();

        CommentPreviousActivity pictures = Robolectric.buildActivity(CommentPreviousActivity.class,
                TestSession.nextStarted(app)).setup().get();
        TestSession.shows(pictures, "");   // lays the screen out
        assertEquals(Arrays.asList("https://images.example/r1.png", "https://images.example/r2.png"), pictures.urls);
        assertEquals(1, ((LinearLayoutManager) pictures.previewList.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, pictures.previewList.getChildAt(0).findViewById(R.id.image).getVisibility());
    }

    @Test
    public void aReviewOpensWithItsRepliesAndTakesOne() {
        Intent opened = openedReviewOf301();
        CommentDetailActivity review = Robolectric.buildActivity(CommentDetailActivity.class, opened).setup().get();
        waitFor(() -> review.detail != null);
        TestSession.tap(review.likeText);   // its like and reply rows, tapped on their words
        waitFor(() -> review.likeIcon.isSelected());
        CommentDetailActivity again = repliedAndOpenedAgain(opened, review);
        // its share sheet, once the review (not only its replies) has come, carries the goods' link from this user
        waitFor(() -> again.detail != null);
        again.findViewById(R.id.img_common_third).performClick();
        ShareSheet[] sheet = new ShareSheet[1];
        waitFor(() -> (sheet[0] = (ShareSheet) again.getSupportFragmentManager().findFragmentByTag("ShareSheet")) != null);
        assertEquals("https://h5.share.example/app/share/MallGoods/?id=301&fromuser=" + UserSession.getUserId(),
                ((OpenRequest) sheet[0].getArguments().getSerializable("data")).getUrl());
        // the reply takes a like
        again.replyRecycler.getChildAt(0).findViewById(R.id.reply_container).performClick();
        waitFor(() -> again.replyAdapter.isLiked(0));
    }

    /** A reply 我也买了 sent from the review's page, and the review opened again once it lists the reply. */
    private static CommentDetailActivity repliedAndOpenedAgain(Intent opened, CommentDetailActivity review) {
        TestSession.tap(TestSession.withText(review, "评论"));
        waitFor(() -> review.commentDialog.commentInput != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the keyboard comes up before one types
        review.commentDialog.commentInput.setText("我也买了");
        review.commentDialog.sendButton.performClick();
        waitFor(() -> !review.commentDialog.isAdded());

        CommentDetailActivity again = Robolectric.buildActivity(CommentDetailActivity.class, opened).setup().get();
        waitFor(() -> TestSession.shows(again, "我也买了"));
        return again;
    }

    @Test
    public void aReplyDeleteTheServerRefusesKeepsTheReplyAndShowsNoSuccess() {
        Intent opened = openedReviewOf301();
        CommentDetailActivity review = Robolectric.buildActivity(CommentDetailActivity.class, opened).setup().get();
        waitFor(() -> review.detail != null);
        CommentDetailActivity again = repliedAndOpenedAgain(opened, review);
        // its writer deletes it: the stand-in deletes no reply of a review, and answers 只能删除自己的评论
        again.replyRecycler.getChildAt(0).findViewById(R.id.more_icon).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        TestSession.confirm();
        waitFor(() -> ShadowToast.showedToast("只能删除自己的评论"));
        assertFalse(shadowOf(app).getShownToasts().stream()
                .anyMatch(toast -> toast.getView() != null && TestSession.shows(toast.getView(), "评论删除成功！")));
        assertEquals(1, again.replyAdapter.getItemCount());
    }

    @Test
    public void aReviewsPageShowsWhatWasBoughtAndHowOftenItWasOpened() {
        Intent opened = openedReviewOf301();
        CommentDetailActivity review = Robolectric.buildActivity(CommentDetailActivity.class, opened).setup().get();
        waitFor(() -> TestSession.shows(review, "1浏览"));
        assertTrue(TestSession.shows(review, "购买数量：1"));
        assertTrue(TestSession.shows(review, "规格：36色"));
        assertTrue(TestSession.shows(review, "39.90"));

        CommentDetailActivity again = Robolectric.buildActivity(CommentDetailActivity.class, opened).setup().get();
        waitFor(() -> TestSession.shows(again, "2浏览"));
    }

    /** The reviews screen that this intent opens, once it lists the buyer's review. */
    private static CommentActivity reviews(Intent intent) {
        CommentActivity reviews = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        waitFor(() -> TestSession.shows(reviews, "颜色很全"));
        return reviews;
    }

    /** A buyer's finished order of goods 301 and its review, sent as the review page sends it. */
    private void reviewGoods301(String pictures) {
        app = TestSession.start();
        TestSession.signInBySmsCode("13800000071");
        String orderId = TestSession.finishedOrder("13800000071");
        ApiClient.getMineService().createEstimate(new JsonRequestBuilder().put("mallGoodsId", "301").put("mallOrderId", orderId)
                .put("estimateDes", "颜色很全").put("estimateLevel", "5").put("estimateImg", pictures).build()).blockingFirst();
    }

    /** A review of goods 301, tapped on its reviews page: the review page's intent. */
    private Intent openedReviewOf301() {
        reviewGoods301("");
        CommentActivity reviews = reviews(new Intent(app, CommentActivity.class).putExtra("goods_id", "301"));
        reviews.commentRecyclerView.getChildAt(0).performClick();
        return TestSession.nextStarted(app);
    }
}
