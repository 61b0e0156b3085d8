/*
 * Lets a logged-in user change the login password with three fields: old, new and confirmation.
 * onClick checks the fields in order and stops at the first failure with a toast. It then sends
 * MD5 hashes of the old and new passwords to the change-password service. On success the screen
 * closes; on failure a message is shown and the form stays open.
 */
package com.telvario.magic.mine.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.EncryptUtils;

import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;

import api.ApiClient;

import java.util.HashMap;

import com.telvario.play.net.MgtvObserver;
import com.telvario.play.net.MgtvResponse;

public class AlterPasswordActivity extends BaseViewActivity implements View.OnClickListener {

    /**
     * Bound in bindViews, which init calls; onClick relies on them being non-null.
     */
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public Button confirmButton;



    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.enableLightMode(true).enableTitleBar(true);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("修改登录密码");
        getContentLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        bindViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alter_password;
    }

    @Override
    public void loadData() {

    }

    public void bindViews(){
        oldPasswordInput = findViewById(R.id.editText_password);
        newPasswordInput = findViewById(R.id.editText_password_1);
        confirmPasswordInput = findViewById(R.id.editText_password_2);
        confirmButton = findViewById(R.id.button_confirm);
        // The confirm button is the only view using this listener, so onClick does not check the
        // view id.
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        // Every field needs at least 6 characters; for example "12345" is rejected here before any
        // request is made.
        if (TextUtils.isEmpty(oldPassword) || oldPassword.length() < 6){
            Toast.makeText(this,"请输入不低于6位的旧登录密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newPassword) || newPassword.length() < 6){
            Toast.makeText(this,"请输入不低于6位的新登录密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(confirmPassword) || confirmPassword.length() < 6){
            Toast.makeText(this,"请输入不低于6位的新登录密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Compares the text content, so "abc123" and "abc12" fail with the mismatch toast.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            Toast.makeText(this, "两次新密码输入不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        showToast("修改登录密码中");
        HashMap<String, String> map = new HashMap<>();
        // Only hex MD5 strings of the passwords are sent. The confirmation has already been
        // checked equal to the new password, so it hashes to the same value.
        map.put("oldPwd", EncryptUtils.encryptMD5ToString(oldPassword));
        map.put("newPwd", EncryptUtils.encryptMD5ToString(confirmPassword));
        addCallback(
                ApiClient.getGoService().changePassword(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new MgtvObserver<MgtvResponse<Object>>() {

                    @Override
                    public void onFail(boolean expired, int code, String msg) {
                        // Sends server failures through onError with the message as both
                        // arguments, so an empty message falls back to the generic failure text.
                        onError(msg, msg);
                    }

                    @Override
                    public void onError(String msg, String localizeMsg) {
                        showToast(TextUtils.isEmpty(localizeMsg) ? "修改失败" : localizeMsg);
                        setRefreshEnabled();
                    }

                    @Override
                    public void onSuccess(MgtvResponse<Object> ret) {
                        Toast.makeText(AlterPasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        setRefreshEnabled();
                        // The screen closes only after a successful change; on error it stays open
                        // so the user can retry.
                        finish();
                    }
                }));
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AlterPasswordActivity.class);
        context.startActivity(intent);
    }
}
