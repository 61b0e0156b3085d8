/*
 * Opens the store page for the sellerId in params, then calls the web page's JavaScript callback
 * with no arguments when both a name and a WebView are present.
 */
package com.telvario.magic.ui.adapters;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.ui.MallStoreActivity;

public class StoreJumpRunnable implements Runnable {

    public final CampaignDetailAdapter.WebHolder holder;
    public final JSONObject params;
    public final String callback;

    public StoreJumpRunnable(CampaignDetailAdapter.WebHolder holder, JSONObject params,String callback) {
        this.holder = holder;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        String sellerId = params.getString("sellerId");
        // The adapter's context is cast to Activity, so the holder must belong to an adapter built
        // with an Activity.
        MallStoreActivity.openStore((Activity) holder.adapter.getContext(),sellerId);
        if (callback!=null&&holder.webView!=null){
            holder.webView.loadUrl("javascript:"+callback+"()");
        }
    }
}
