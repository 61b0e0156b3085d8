/*
 * Opens a page that shows a title bar and loads a web address in a web view. Both the title and
 * the address are passed as intent extras by start. onCreate sets a white status bar with dark
 * icons, then inflates the layout and applies the skin to the window. Only after that does it call
 * initWebView, which needs the inflated views.
 */
package com.telvario.magic.ui.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.StatusBarUtils;

import com.telvario.common.base.BaseActivity;
import com.telvario.common.view.web.CustomWebView;
import com.telvario.magic.R;

import skin.SkinManager;

public class MemberBenefitsWebActivity extends BaseActivity{

    public TextView titleView;
    public CustomWebView webView;

    /**
     * Stores the title and address under the "title" and "url" keys that initWebView reads back.
     */
    public static void start(Activity activity, String title, String url){
        Intent intent = new Intent(activity, MemberBenefitsWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public final void initWebView(){
        titleView = findViewById(R.id.titleView);
        webView = findViewById(R.id.webView);

        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        String url = getIntent().getStringExtra("url");

        // The back image finishes this activity.
        findViewById(R.id.backImage).setOnClickListener(this::onBackClick);

        webView.loadUrl(url);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The translucent pixel format is set before the content view is inflated.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //StatusBar
        StatusBarUtils.setStatusBarColor(this, "#ffffff");
        StatusBarUtils.setLightStatusBar(this);
        setContentView(R.layout.activity_webview);
        SkinManager.getInstance().applySkin(getWindow().getDecorView());

        // This runs after setContentView, so the findViewById calls inside it can find the title,
        // web view and back image.
        initWebView();
    }


    private void onBackClick(View view) {
        finish();
    }

}
