/*
 * Shows permission and privacy settings. Five rows, for phone, camera, album, recording and
 * location, each open the system's details page for this app, where the user manages permissions.
 * A switch shows and stores the privacy flag in AppPreferences. Each change is saved immediately,
 * with no confirm step.
 */
package com.telvario.magic.mine.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import app.util.StatusBarUtils;

import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.magic.mine.R;
import com.kyleduo.switchbutton.SwitchButton;

import prefs.AppPreferences;

import listener.OnViewClickListener;

public class PolicySetActivity extends RebuildBaseActivity {

    public SwitchButton privacySwitch;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PolicySetActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        privacySwitch = findViewById(R.id.btn_privacy_setting);
        bindListeners();
        // The switch starts from the stored flag, so it shows the last saved choice.
        privacySwitch.setChecked(AppPreferences.getInstance(this).isPrivacyEnabled());
    }

    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI with this app's package name makes the system open this app's details
        // page rather than a general settings screen.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public final void bindListeners() {
        // 返回按钮点击事件
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // All five rows do the same thing; the system page covers every permission.
        findViewById(R.id.tv_phone_setting).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                openAppSettings();
            }
        });

        findViewById(R.id.tv_camera_setting).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                openAppSettings();
            }
        });

        findViewById(R.id.tv_album_setting).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                openAppSettings();
            }
        });

        findViewById(R.id.tv_record_setting).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                openAppSettings();
            }
        });

        // 定位设置
        findViewById(R.id.tv_location_setting).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                openAppSettings();
            }
        });


        // Every toggle writes the new state straight to AppPreferences, so leaving the screen
        // needs no separate save.
        privacySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.getInstance(PolicySetActivity.this).setPrivacyEnabled(isChecked);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy_set;
    }
}
