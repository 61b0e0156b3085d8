package com.telvario.magic.mine.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import c4.StatusBarUtil;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.common.view.NoticeMessageDialog;
import com.telvario.magic.mine.R;

import d5.AppPreferences;

import e4.UserSession;

import h9.ApiClient;

import y4.HttpCallback;

/**
 * Account-closing screen. The server call is sent only after the user confirms in the dialog.
 */
public class CloseAccountActivity extends RebuildBaseActivity {
    public NoticeMessageDialog confirmDialog;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CloseAccountActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_main_blue);

        // 返回按钮点击事件
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // 注销账号按钮点击事件
        findViewById(R.id.tv_close_account).setOnClickListener(v -> showCloseConfirm());
    }

    public final void sendCloseAccountRequest() {
        addCallback(
                ApiClient.getService().closeAccount()
                        .j(RxSchedulers.applySchedulers())
                        .U(new HttpCallback<HttpResponse<String>>() {
                            @Override
                            public void onFailure(HttpResponse<String> response) {
                                // On both failure and success the server's response body is used
                                // as the toast text.
                                Toast.makeText(context, response.getBody(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(HttpResponse<String> response) {
                                Toast.makeText(context, response.getBody(), Toast.LENGTH_SHORT).show();
                                // The user is logged out first, then these colour preferences are
                                // overwritten with fixed values, and only then does the screen
                                // close.
                                UserSession.logout();
                                AppPreferences.getInstance(getApplicationContext()).setThemeColor("FFFFFFFF");
                                AppPreferences.getInstance(getApplicationContext()).putString("leftWorkColor", "FFFFFF");
                                AppPreferences.getInstance(getApplicationContext()).putString("rightIconColor", "FFFFFF");
                                AppPreferences.getInstance(getApplicationContext()).putString("selectBlackColor", "FFFFFF");
                                AppPreferences.getInstance(getApplicationContext()).putString("selectIconColor", "FFFFFF");
                                AppPreferences.getInstance(getApplicationContext()).putString("selectWorkColor", "FFFFFF");
                                AppPreferences.getInstance(getApplicationContext()).putString("tagBlackColor", "FFFFFF");
                                AppPreferences.getInstance(getApplicationContext()).putString("tagWorkColor", "FFFFFF");
                                finish();
                            }

                            @Override
                            public void onError() {
                                // A transport error shows a fixed message, because there is no
                                // response body to display.
                                Toast.makeText(context, "注销失败", Toast.LENGTH_SHORT).show();
                            }
                        })
        );

    }

    /**
     * 处理关闭账号提示
     */
    public final void showCloseConfirm() {
        // One dialog instance is reused across taps. Its button listener is set again on every
        // show, and cancel dismisses that same instance.
        if (confirmDialog == null) {
            confirmDialog = new NoticeMessageDialog();
        }
        confirmDialog.setMessage("尊敬的星河视频用户，您确认注销当前账号并清空全部数据信息？")
                .setOnButtonClickListener(new NoticeMessageDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        sendCloseAccountRequest();
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                }).showDialog(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_account;
    }
}
