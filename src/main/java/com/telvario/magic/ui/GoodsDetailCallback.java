/*
 * Turns the goods-detail response into state on MallGoodDetailActivity, then schedules the screen
 * update and the recommendation request. onResult sets dataLoaded, which the goods action handlers
 * on the activity check before acting. It then rebuilds qualityList and couponList and flattens
 * the spec options into categoryItems. Both follow-up runnables are posted to handler4 in that
 * order, so PopulateViewsRunnable fills the views before LoadRecommendRunnable sends its request.
 * Each of them reaches the activity back through this callback's detailActivity field.
 */
package com.telvario.magic.ui;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.bean.QualityRspDTO;
import com.telvario.magic.tools.HttpUtils;

public class GoodsDetailCallback implements HttpUtils.JsonCallback {

    final MallGoodDetailActivity detailActivity;

    GoodsDetailCallback(MallGoodDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            // An empty object counts as a failed load: dataLoaded stays false and nothing is
            // parsed or posted, so the goods actions stay inert.
            if (jsonObject.isEmpty()) {
                detailActivity.dataLoaded = false;
                return;
            } else {
                detailActivity.dataLoaded = true;
            }
            Log.d(BaseActivity.currentActivityName, jsonObject.toJSONString());
            detailActivity.goodsDetail = detailActivity.parseGoodsDetail(jsonObject);
            // Clearing first keeps a second response from appending to the entries left by an
            // earlier one.
            detailActivity.qualityList.clear();
            detailActivity.couponList.clear();
            if (detailActivity.goodsDetail.qualityRspDTO != null)
                for (int i = 0; i < detailActivity.goodsDetail.qualityRspDTO.size(); i++) {
                    detailActivity.qualityList.add(detailActivity.goodsDetail.qualityRspDTO.get(i));
                }
            // Only an mp4 video is shown. It is inserted at index 0, so the banner, which starts
            // at position 0, opens on it. Its playTime travels as text in resId, e.g. 15 becomes
            // "15", and PopulateViewsRunnable turns it back into a number.
            if (detailActivity.goodsDetail.videoInfo != null && detailActivity.goodsDetail.videoInfo.format.equals("mp4")) {
                QualityRspDTO video = new QualityRspDTO();
                video.type = "video";
                video.url = detailActivity.goodsDetail.videoInfo.playUrl;
                video.resId = "" + detailActivity.goodsDetail.videoInfo.playTime;
                detailActivity.qualityList.add(0, video);
            }

            // Shop coupons are added before goods coupons, and this order becomes the order of the
            // coupon tags and of the rows in the coupon popup.
            if (detailActivity.goodsDetail.chantCoupons != null) {
                for (int i = 0; i < detailActivity.goodsDetail.chantCoupons.size(); i++) {
                    detailActivity.couponList.add(detailActivity.goodsDetail.chantCoupons.get(i));
                }
            }
            if (detailActivity.goodsDetail.goodsCoupons != null)
                for (int i = 0; i < detailActivity.goodsDetail.goodsCoupons.size(); i++) {
                    detailActivity.couponList.add(detailActivity.goodsDetail.goodsCoupons.get(i));
                }
            // parseCategoryItems returns an empty list for a null or empty array, so
            // PopulateViewsRunnable can call size() on the result without a null check.
            detailActivity.categoryItems = detailActivity.parseCategoryItems(detailActivity.goodsDetail.appSpecOptRspDtos);
            detailActivity.handler4.post(new PopulateViewsRunnable(this));
            detailActivity.handler4.post(new LoadRecommendRunnable(this));
        } else {
            detailActivity.dataLoaded = false;
        }
    }
}
