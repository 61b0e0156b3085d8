/*
 * Opens PublicBridgeTempActivity with the url value from params passed as its path extra, then
 * calls the web page's JavaScript callback with no arguments.
 */
package com.telvario.magic.ui.adapters;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.telvario.web.PublicBridgeTempActivity;

public class PublicBridgeRunnable implements Runnable {

    public final CampaignDetailAdapter.WebHolder holder;
    public final JSONObject params;
    public final String callback;

    public PublicBridgeRunnable(CampaignDetailAdapter.WebHolder holder,JSONObject json, String callback) {
        this.holder = holder;
        this.params = json;
        this.callback = callback;
    }

    @Override
    public void run() {
        Intent intent = new Intent(holder.adapter.getContext(), PublicBridgeTempActivity.class);
        // A missing url key gives a null path extra.
        intent.putExtra("path",params.getString("url"));
        holder.adapter.getContext().startActivity(intent);
        // Skipped when no callback name was given or the holder has no WebView.
        if (callback!=null&&holder.webView!=null){
            holder.webView.loadUrl("javascript:"+callback+"()");
        }
    }
}
