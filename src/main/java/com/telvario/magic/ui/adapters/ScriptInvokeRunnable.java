/*
 * Runs javascript:callback() in the holder's WebView, e.g. a callback of onClose loads
 * javascript:onClose(); a null name or a missing WebView skips it.
 */
package com.telvario.magic.ui.adapters;

public class ScriptInvokeRunnable implements Runnable {

    public final CampaignDetailAdapter.WebHolder holder;
    public final String callback;

    public ScriptInvokeRunnable(CampaignDetailAdapter.WebHolder holder, String callback) {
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
