package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.magic.R;

import java.util.Arrays;

import api.ApiClient;
import backend.BackendStandIn;
import backend.TestSession;
import io.reactivex.Observable;
import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The goods page's reviews entry opens the goods' reviews, listing a buyer's review of them; a
 * review's picture opens the review's pictures at that one.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsReviewsTest {

    interface OrderCalls {
        @POST("urm/addAddress")
        Observable<HttpResponse<Object>> addAddress(@Body RequestBody body);

        @POST("mer/mallOrder/createOrder")
        Observable<HttpResponse<JsonObject>> createOrder(@Body RequestBody body);

        @POST("mer/mallOrder/updateOrderStatus")
        Observable<HttpResponse<Object>> updateOrderStatus(@Body RequestBody body);
    }

    private Application app;

    @Test
    public void theGoodsPagesReviewsEntryListsABuyersReview() {
        reviewGoods301("");
        Intent intent = new Intent(app, MallGoodDetailActivity.class).putExtra("goods_id", "301");
        MallGoodDetailActivity goods = Robolectric.buildActivity(MallGoodDetailActivity.class, intent).setup().get();
        waitFor(() -> goods.dataLoaded);
        goods.commentEntryLayout.performClick();
        CommentActivity reviews = Robolectric.buildActivity(CommentActivity.class, TestSession.nextStarted(app))
                .setup().get();
        waitFor(() -> TestSession.shows(reviews, "颜色很全"));
    }

    @Test
    public void aReviewsPictureOpensItsPicturesAtThatOne() {
        reviewGoods301("https://images.example/r1.png,https://images.example/r2.png");
        Intent intent = new Intent(app, CommentActivity.class).putExtra("goods_id", "301");
        CommentActivity reviews = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        waitFor(() -> TestSession.shows(reviews, "颜色很全"));
        RecyclerView photos = reviews.commentRecyclerView.getChildAt(0).findViewById(R.id.rv_photo);
        photos.getChildAt(1).performClick();

        CommentPreviousActivity pictures = Robolectric.buildActivity(CommentPreviousActivity.class,
                TestSession.nextStarted(app)).setup().get();
        TestSession.shows(pictures, "");   // lays the screen out
        assertEquals(Arrays.asList("https://images.example/r1.png", "https://images.example/r2.png"), pictures.urls);
        assertEquals(1, ((LinearLayoutManager) pictures.previewList.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, pictures.previewList.getChildAt(0).findViewById(R.id.image).getVisibility());
    }

    /** A buyer's finished order of goods 301 and its review, sent as the review page sends it. */
    private void reviewGoods301(String pictures) {
        app = TestSession.start();
        TestSession.signInBySmsCode("13800000071");
        OrderCalls calls = HttpClients.getService(ServerTarget.Java, OrderCalls.class);
        calls.addAddress(new JsonRequestBuilder().put("name", "王五").put("mobileNum", "13800000071")
                .put("region", "湖南省-长沙市-开福区").put("address", "一号").build()).blockingFirst();
        String orderId = calls.createOrder(new JsonRequestBuilder().put("mallGoodsId", "301").put("skuId", "3011")
                .put("mallGoodsAmount", "1").build()).blockingFirst().getBody().get("mallOrderId").getAsString();
        BackendStandIn.markOrderPaid(orderId);
        BackendStandIn.shipOrder(orderId);
        calls.updateOrderStatus(new JsonRequestBuilder().put("mallOrderId", orderId).put("orderStatus", "SUCCESS").build())
                .blockingFirst();
        ApiClient.getMineService().createEstimate(new JsonRequestBuilder().put("mallGoodsId", "301").put("mallOrderId", orderId)
                .put("estimateDes", "颜色很全").put("estimateLevel", "5").put("estimateImg", pictures).build()).blockingFirst();
    }
}
