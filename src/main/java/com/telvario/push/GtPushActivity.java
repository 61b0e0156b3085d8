/*
 * Turns a push notification tap into in-app navigation: the intent's "payload" extra is read as
 * JSON and its "url" is passed to AppRouter.route. The activity then closes, both on first launch
 * and when a running instance receives a new intent.
 */
package com.telvario.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.router2.AppRouter;

import org.json.JSONObject;

/**
 * 处理个推厂商的 通知跳转、应用启动
 */
public class GtPushActivity extends Activity {


    /**
     * Every branch ends in finish(), so the activity never stays open; a null intent, an empty
     * payload, bad JSON or a missing "url" key closes it without routing.
     */
    public final void openPayloadUrl(@Nullable Intent intent) {
        if (intent != null) {
            String payload = intent.getStringExtra("payload");
            if (TextUtils.isEmpty(payload)) {
                finish();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(payload);
                    String pushUrl = jsonObject.getString("url");
                    AppRouter.route(pushUrl);
                    finish();
                } catch (Exception e) {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gt_push);
        openPayloadUrl(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPayloadUrl(intent);
    }

}
