/*
 * Opens the goods detail page for the goodsId in params, then tells the web page by calling its
 * JavaScript callback with no arguments.
 */
package com.telvario.magic.ui.adapters;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.ui.MallGoodDetailActivity;

public class GoodsJumpRunnable implements Runnable {

    public final CampaignDetailAdapter.WebHolder holder;
    public final JSONObject params;
    public final String callback;

    public GoodsJumpRunnable(CampaignDetailAdapter.WebHolder holder,JSONObject json, String callback) {
        this.holder = holder;
        this.params = json;
        this.callback = callback;
    }

    @Override
    public void run() {
        String goodsId = params.getString("goodsId");
        // The adapter's context is cast to Activity, so this must run for an adapter built with an
        // Activity context.
        MallGoodDetailActivity.openGoodsDetail((Activity) holder.adapter.getContext(),goodsId);
        if (callback!=null&&holder.webView!=null){
            holder.webView.loadUrl("javascript:"+callback+"()");
        }
    }
}
