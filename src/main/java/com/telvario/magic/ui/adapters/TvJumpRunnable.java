/*
 * Opens the video detail screen for the programId in params, then calls the web page's JavaScript
 * callback with no arguments.
 */
package com.telvario.magic.ui.adapters;

import com.alibaba.fastjson.JSONObject;
import com.telvario.play.ui.program.VideoDetailActivity;

public class TvJumpRunnable implements Runnable {

    public final CampaignDetailAdapter.WebHolder holder;
    public final JSONObject params;
    public final String callback;

    public TvJumpRunnable(CampaignDetailAdapter.WebHolder holder, JSONObject json, String callback) {
        this.holder = holder;
        this.params = json;
        this.callback = callback;
    }

    @Override
    public void run() {
        String programId = params.getString("programId");
        VideoDetailActivity.startActivity(holder.adapter.getContext(), programId);
        // Skipped when no callback name was given or the holder has no WebView, so the video
        // screen opens either way.
        if (callback!=null&&holder.webView!=null){
            holder.webView.loadUrl("javascript:"+callback+"()");
        }
    }
}
