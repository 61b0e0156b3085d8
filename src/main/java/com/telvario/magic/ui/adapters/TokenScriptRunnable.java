/*
 * Passes the current user token to the web page by calling its JavaScript callback with one JSON
 * string argument.
 */
package com.telvario.magic.ui.adapters;

import com.alibaba.fastjson.JSONObject;

import user.UserSession;

public class TokenScriptRunnable implements Runnable {

    public final CampaignDetailAdapter.WebHolder holder;
    public final String callback;

    public TokenScriptRunnable(CampaignDetailAdapter.WebHolder holder, String callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject result = new JSONObject();
        // A null token is sent as an empty string, so a signed-out user gives
        // callback('{"usertoken":""}').
        result.put("usertoken", UserSession.getToken()==null?"":UserSession.getToken());
        if (callback!=null&&holder.webView!=null){
            holder.webView.loadUrl("javascript:"+callback+"('"+result.toJSONString()+"')");
        }
    }
}
