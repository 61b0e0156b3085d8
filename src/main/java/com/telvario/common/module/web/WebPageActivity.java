package com.telvario.common.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvario.base.network.ServerConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.R;

/**
 * A web page (agreements, policies, rules) shown under a title of the caller's choosing. The
 * address passes through ServerConfig.
 */
public class WebPageActivity extends BaseViewActivity {

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", ServerConfig.resolve(url));
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_page_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
