/*
 * Switches to MainActivity at position 3 from the holder's adapter context, then calls the web
 * page's JavaScript callback with no arguments.
 */
package com.telvario.magic.ui.adapters;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.ui.main.MainActivity;

public class CatalogJumpRunnable implements Runnable {

    public final CampaignDetailAdapter.WebHolder holder;
    public final JSONObject params;
    public final String callback;

    public CatalogJumpRunnable(CampaignDetailAdapter.WebHolder holder,JSONObject json, String callback) {
        this.holder = holder;
        this.params = json;
        this.callback = callback;
    }

    @Override
    public void run() {
        params.getString("catalogId");
        MainActivity.startAtPosition(holder.adapter.getContext(),3);
        // The callback runs only when a name was given and the holder still has a WebView; e.g. a
        // callback of done loads javascript:done().
        if (callback!=null&&holder.webView!=null){
            holder.webView.loadUrl("javascript:"+callback+"()");
        }
    }
}
