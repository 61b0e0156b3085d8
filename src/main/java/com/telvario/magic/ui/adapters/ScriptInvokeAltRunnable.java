/*
 * Calls the web page's JavaScript function named by callback with no arguments, and does nothing
 * when the name is null or the holder has no WebView.
 */
package com.telvario.magic.ui.adapters;

public class ScriptInvokeAltRunnable implements Runnable {

    public final CampaignDetailAdapter.WebHolder holder;
    public final String callback;

    public ScriptInvokeAltRunnable(CampaignDetailAdapter.WebHolder holder,String callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback!=null&&holder.webView!=null){
            holder.webView.loadUrl("javascript:"+callback+"()");
        }
    }
}
