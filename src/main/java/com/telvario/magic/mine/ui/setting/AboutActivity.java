/*
 * Shows the app's name and version, and on request asks the server whether a newer build exists.
 * showVersionInfo fills the version label from AppInfo.appVersion and wires the check button. It
 * runs from init and again from each onResume. checkVersion sends a platform code, compares the
 * installed version code with the returned versionNumber, and shows either an upgrade dialog or a
 * toast.
 */
package com.telvario.magic.mine.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.VersionInfoBean;
import com.telvario.magic.mine.view.UpgradeVersionDialog;

import app.common.AppInfo;

import com.telvario.magic.network.RetrofitClient;

import java.util.HashMap;

import http.HttpCallback;

public class AboutActivity extends BaseViewActivity implements View.OnClickListener {

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.enableLightMode(true).enableTitleBar(true);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("关于星河视频");
        getContentLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        showVersionInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        // The check-version view is the only one registered with this listener in showVersionInfo.
        if (v.getId() == R.id.textView_check_version) {
            checkVersion();
        }
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivityForResult(intent,0);
    }

    public void checkVersion() {
        HashMap<String, String> map = new HashMap<>();
        // The platform is "2" when the clientType string resource equals "5", and "0" for any
        // other value.
        map.put("platform", getResources().getString(R.string.clientType).equals("5")?"2":"0");
        // addCallback hands the subscription to the base activity.
        addCallback(RetrofitClient.getInstance().getApiService().getVersionInfo(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<VersionInfoBean>>() {
                    @Override
                    public void onFailure(HttpResponse<VersionInfoBean> response) {

                    }

                    @Override
                    public void onSuccess(HttpResponse<VersionInfoBean> response) {
                        VersionInfoBean versionInfo = response.getBody();
                        // A response with no body shows neither the dialog nor the toast.
                        if (versionInfo != null) {
                            // Only a strictly newer server version prompts an upgrade; an equal
                            // version code falls through to the up-to-date toast. isForce equal to
                            // 1 requests a forced upgrade, and any other value requests an
                            // optional one.
                            if (AppUtils.getAppVersionCode() < versionInfo.versionNumber) {
                                // 提示更新
                                UpgradeVersionDialog.show(
                                        getSupportFragmentManager(),
                                        versionInfo.isForce == 1,
                                        versionInfo.downUrl
                                );
                            } else {
                                // 已经是最新版本
                                Toast.makeText(AboutActivity.this,"已经是最新版本",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));

    }

    public void showVersionInfo() {
        // Runs on both init and every resume. Repeating the calls replaces the text and click
        // listener instead of stacking them.
        TextView tvVesion = findViewById(R.id.tv_vesion);
        tvVesion.setText("星河视频  V "+ AppInfo.appVersion);
        findViewById(R.id.textView_check_version).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showVersionInfo();
    }
}
