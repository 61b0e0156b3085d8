/*
 * Handles a URI that opens the app. Its path query parameter is routed through AppRouter, with
 * MainActivity opened first unless the path is a home path, and the path and source are recorded
 * on an analytics event that is then sent as a page open. The activity finishes in every case,
 * including when there is no URI or a step throws.
 */
package com.telvario.magic.ui.welcome;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.StatusBarUtils;

import com.telvario.magic.ui.main.MainActivity;

import app.util2.AnalyticsEvent;

import app.router2.AppRouter;

public class AppReceiverActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                String source = uri.getQueryParameter("source");
                String path = uri.getQueryParameter("path");
                AnalyticsEvent eventTracker = AnalyticsEvent.create();
                if (!TextUtils.isEmpty(path)) {
                    if (!AppRouter.isHomePath(path)) {
                        MainActivity.start(this);
                    }
                    AppRouter.route(path);
                    eventTracker.setPage(path);
                }
                if(!TextUtils.isEmpty(source)){
                    eventTracker.setArea(source);
                }
                // Called even when both parameters are empty, so the event may carry no page or
                // area.
                eventTracker.sendOpenPage();
                finish();
            } catch (Exception e) {
                finish();
            }
        } else {
            finish();
        }

    }
}
