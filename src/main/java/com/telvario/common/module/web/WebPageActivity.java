package com.telvario.common.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telvario.base.network.ServerConfig;
import com.telvario.web.PublicBridgeTempActivity;

/**
 * A web page (agreements, policies, rules) shown under a title of the caller's choosing: the
 * bridge web screen with its title bar set. The address passes through ServerConfig.
 */
public class WebPageActivity extends PublicBridgeTempActivity {

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("path", ServerConfig.resolve(url));
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        setTitleText(getIntent().getStringExtra("title"));
    }
}
