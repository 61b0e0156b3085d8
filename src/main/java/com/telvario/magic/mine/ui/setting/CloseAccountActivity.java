/*
 * Lets the user delete their account after confirming in a dialog. The close-account button opens
 * a reusable CommonDialog. Its positive button dismisses the dialog and calls cancelAccount. On
 * success the user session is logged out, stored color preferences are overwritten with fixed
 * values, and the screen finishes. Failures only show a toast and keep the screen open.
 */
package com.telvario.magic.mine.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.util.StatusBarUtils;

import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseActivity;
import android.app.Dialog;

import dialog.CommonDialog;
import com.telvario.magic.mine.R;

import prefs.AppPreferences;

import user.UserSession;

import api.ApiClient;

import com.telvario.play.net.MgtvObserver;
import com.telvario.play.net.MgtvResponse;

public class CloseAccountActivity extends RebuildBaseActivity {
    /**
     * Created on the first confirm and reused afterwards; each showCloseConfirm resets its message
     * and listener before showing it.
     */
    public CommonDialog confirmDialog;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CloseAccountActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.theme_main_blue);

        // 返回按钮点击事件
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // 注销账号按钮点击事件
        findViewById(R.id.tv_close_account).setOnClickListener(v -> showCloseConfirm());
    }

    public final void sendCloseAccountRequest() {
        addCallback(
                ApiClient.getGoService().cancelAccount()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new MgtvObserver<MgtvResponse<Object>>() {
                            @Override
                            public void onFail(boolean expired, int code, String msg) {
                                // Shows the server's own failure message.
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(MgtvResponse<Object> response) {
                                // Shows the server's message first; logout and preference writes
                                // follow, and finish comes last.
                                Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
                                UserSession.logout();
                                // Overwrites eight stored color keys with fixed values after
                                // logout. The theme color gets an eight-digit value and the other
                                // keys get six-digit ones.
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
                            public void onError(String msg, String localizeMsg) {
                                // Shows a fixed failure text and ignores both message arguments.
                                Toast.makeText(context, "注销失败", Toast.LENGTH_SHORT).show();
                            }
                        })
        );

    }

    /**
     * 处理关闭账号提示
     */
    public final void showCloseConfirm() {
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(this);
        }
        confirmDialog.setMessage("尊敬的星河视频用户，您确认注销当前账号并清空全部数据信息？")
                .setListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        // The dialog is closed before the request starts, so it is not left open
                        // while waiting for the response.
                        dialog.dismiss();
                        sendCloseAccountRequest();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        confirmDialog.dismiss();
                    }
                });
        confirmDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_account;
    }
}
