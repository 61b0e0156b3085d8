/*
 * Handles the recommended-goods response requested by LoadRecommendRunnable. It replaces the
 * activity's recommendGoods with the parsed list and sets hasMoreRecommend. A non-empty list posts
 * NotifyRecommendRunnable to show the section and refresh the grid; a null or empty list hides the
 * section directly. A null response changes nothing.
 */
package com.telvario.magic.ui;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.tools.HttpUtils;

import java.util.ArrayList;

public class RecommendCallback implements HttpUtils.JsonCallback {

    final LoadRecommendRunnable loader;

    RecommendCallback(LoadRecommendRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The field is reassigned to the parser's list, cast to ArrayList, rather than filled
            // entry by entry.
            loader.callback.detailActivity.recommendGoods = (ArrayList<MallHomeData.GoodsResDTOListBean>) BeanTools.getRecommendGoodsData(jsonObject).list;
            if (loader.callback.detailActivity.recommendGoods != null && !loader.callback.detailActivity.recommendGoods.isEmpty()) {
                loader.callback.detailActivity.handler4.post(new NotifyRecommendRunnable(this));
                // 20 equals the default pageSize, so a full page may have more after it: 20 items
                // set the flag to true, 12 set it to false.
                if (loader.callback.detailActivity.recommendGoods.size() < 20) {
                    loader.callback.detailActivity.hasMoreRecommend = false;
                } else {
                    loader.callback.detailActivity.hasMoreRecommend = true;
                }
            } else {
                loader.callback.detailActivity.hasMoreRecommend = false;
                // This branch changes visibility directly instead of posting to handler4.
                loader.callback.detailActivity.recommendLayout.setVisibility(View.GONE);
            }
        }
    }
}
