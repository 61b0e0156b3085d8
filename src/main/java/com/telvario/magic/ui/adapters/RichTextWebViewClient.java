/*
 * When a page finishes loading, measures the holder's WebView against a very large bound and logs
 * the measured height and width; SSL errors go to the default WebViewClient handling.
 */
package com.telvario.magic.ui.adapters;

import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Logger;

public class RichTextWebViewClient extends WebViewClient {

    public final CampaignDetailAdapter.WebHolder holder;

    public RichTextWebViewClient(CampaignDetailAdapter.WebHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 测量富文本高度
        Logger.error("((1 << 30) - 1 "+((1 << 30) - 1));
        // (1 << 30) - 1 is 1073741823, the largest size a MeasureSpec can hold because its top two
        // bits carry the mode; AT_MOST lets the view choose any size up to it.
        final int width = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        final int height = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        holder.webView.measure(width, height);
        int viewHeight = holder.webView.getMeasuredHeight();
        int viewWidth = holder.webView.getMeasuredWidth();
        Logger.error("richText viewHeight:"+viewHeight);
        Logger.error("richText viewWidth:"+viewWidth);

        if (viewHeight>0){
            holder.webView.post(new Runnable() {
                @Override public void run() {

                }
            });
        }else {
            ViewGroup.LayoutParams params = holder.webView.getLayoutParams();
            // Setting the same params again still requests a new layout of the WebView.
            holder.webView.setLayoutParams(params);// 设置布局参数
            holder.webView.post(new Runnable() {
                @Override public void run() {

                }
            });
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load.
        super.onReceivedSslError(view, handler, error);
    }
}
