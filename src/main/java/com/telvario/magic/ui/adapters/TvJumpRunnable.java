package com.telvario.magic.ui.adapters;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.ui.TvActivity;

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
        Intent intent = new Intent(holder.adapter.getContext(), TvActivity.class);
        intent.putExtra("id", programId);
        holder.adapter.getContext().startActivity(intent);
        if (callback!=null&&holder.webView!=null){
            holder.webView.loadUrl("javascript:"+callback+"()");
        }
    }
}
