/*
 * Confirms a login that was started by scanning a code. The route "/scan/scanLogin" opens this
 * screen with a scanCode extra, and tapping confirm posts that code as JSON to the scan-login
 * endpoint, but only once UserSession reports a login. Responses are handled on the schedulers
 * from RxSchedulers, and each outcome closes the loading indicator. Of the outcomes, only a
 * failure response closes the screen.
 */
package com.telvario.magic.ui.userInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.ApiUrls;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.R;

import java.util.HashMap;
import java.util.Map;

import http.HttpCallback;

import user.UserSession;

import app.util.Logger;
import app.util.StatusBarUtils;

@Route(path = "/scan/scanLogin")
public class ScanLoginActivity extends RebuildBaseActivity {
    @Override
    public int getLayoutId() {
        return com.telvario.magic.R.layout.activity_scan_login;
    }

    /**
     * Filled from the "scanCode" intent extra; it stays null when no extra was passed.
     */
    @Autowired
    public String scanCode;

    @Override
    public void init(Bundle savedInstanceState) {
        initStatusBar();
        initListeners();
    }

    public final void initListeners() {
        findViewById(com.telvario.magic.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(com.telvario.magic.R.id.confirmLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when checkLogin(true) returns true; otherwise the tap
                // does nothing here.
                if (UserSession.checkLogin(true)) {
                    requestScanLogin(scanCode);
                }
            }
        });
    }

    public final void initStatusBar() {
        StatusBarUtils.setTransparentStatusBar(this);
        // This colour comes from com.mobile.auth.R, while the layout and ids come from
        // com.telvario.magic.R.
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
    }

    /**
     * 扫码登录
     */
    public final void requestScanLogin(String scanCode) {
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("scanCode", scanCode);
        // The body is a JSON object with a single scanCode key, built from the map.
        String json = ApiUrls.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        addCallback(RetrofitClient.getInstance().getApiService().scanLogin(requestBody)
                .compose(RxSchedulers.<HttpResponse>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {

                    @Override
                    public void onSuccess(HttpResponse result) {
                        Logger.debug(result.toString());
                        // A toast with the server's message appears only for the message code
                        // "URM00005"; any other success code shows nothing, and the screen stays
                        // open.
                        if (TextUtils.equals(result.getMsgCd(), "URM00005")) {
                            Toast.makeText(ScanLoginActivity.this, result.getMsgInfo(), Toast.LENGTH_SHORT).show();
                        }

                        dismissLoading();
                    }

                    @Override
                    public void onFailure(HttpResponse result) {
                        dismissLoading();
                        // Unlike onError, a failure response closes the screen after its toast.
                        Toast.makeText(ScanLoginActivity.this, com.telvario.magic.R.string.scan_code_invalid, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError() {
                        // A transport error leaves the screen open, so the user can tap confirm
                        // again with the same code.
                        dismissLoading();
                        Toast.makeText(ScanLoginActivity.this, com.telvario.magic.R.string.http_error, Toast.LENGTH_SHORT).show();
                    }
                }));

    }
}
