/*
 * Sends the request for the first page of goods recommended for the current product and hands the
 * response to a RecommendCallback. The request uses the activity's pageNum and pageSize and the
 * parsed goods name and id. It runs after GoodsDetailCallback has set goodsDetail, and it reads
 * that field without a null check.
 */
package com.telvario.magic.ui;

import app.ApiUrls;

import com.telvario.magic.tools.HttpUtils;

import java.util.HashMap;

public class LoadRecommendRunnable implements Runnable {

    final GoodsDetailCallback callback;

    LoadRecommendRunnable(GoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The page is reset to 1 on every run, so this request always asks for the first page.
        callback.detailActivity.pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + callback.detailActivity.pageNum);
        params.put("pageSize", "" + callback.detailActivity.pageSize);
        params.put("mallGoodsName", callback.detailActivity.goodsDetail.mallGoodsName);
        params.put("mallGoodsId", callback.detailActivity.goodsDetail.mallGoodsId);
        HttpUtils.request(callback.detailActivity, ApiUrls.recommendGoodsUrl(), params, new RecommendCallback(this));
    }
}
