package com.telvario.magic.ui;

import static backend.TestSession.waitFor;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.telvario.base.network.HttpResponse;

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

/** The goods page's reviews entry opens the goods' reviews, listing a buyer's review of them. */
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

    @Test
    public void theGoodsPagesReviewsEntryListsABuyersReview() {
        Application app = TestSession.start();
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
        // as the review page sends it
        ApiClient.getMineService().createEstimate(new JsonRequestBuilder().put("mallGoodsId", "301")
                .put("mallOrderId", orderId).put("estimateDes", "颜色很全").put("estimateLevel", "5").build()).blockingFirst();

        Intent intent = new Intent(app, MallGoodDetailActivity.class).putExtra("goods_id", "301");
        MallGoodDetailActivity goods = Robolectric.buildActivity(MallGoodDetailActivity.class, intent).setup().get();
        waitFor(() -> goods.dataLoaded);
        goods.commentEntryLayout.performClick();
        CommentActivity reviews = Robolectric.buildActivity(CommentActivity.class, TestSession.nextStarted(app))
                .setup().get();
        waitFor(() -> TestSession.shows(reviews, "颜色很全"));
    }
}
