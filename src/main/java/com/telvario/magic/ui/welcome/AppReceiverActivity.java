package com.telvario.magic.ui.welcome;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import util.StatusBarUtils;

import com.telvario.magic.ui.main.MainActivity;

import tracker.EventTracker;

import router.Router;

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
                EventTracker eventTracker = EventTracker.getInstance();
                if (!TextUtils.isEmpty(path)) {
                    if (!Router.isMainPath(path)) {
                        MainActivity.launch(this);
                    }
                    Router.navigate(path);
                    eventTracker.setPath(path);
                }
                if(!TextUtils.isEmpty(source)){
                    eventTracker.setSource(source);
                }
                eventTracker.commit();
                finish();
            } catch (Exception e) {
                finish();
            }
        } else {
            finish();
        }

    }
}
