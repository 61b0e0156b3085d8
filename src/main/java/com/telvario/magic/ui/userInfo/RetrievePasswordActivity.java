/*
 * Resets a forgotten password in two server round trips: sendCode posts the phone number to the
 * SMS endpoint and keeps it in mobile, then submit validates the form, checks that the phone
 * number still matches the one the code was sent to, and posts the MD5 hash of the new password
 * with the SMS code. A 60-second CountDownTimer keeps the send-code text disabled between
 * requests, and it is cancelled when the activity finishes. A successful reset sets RESULT_OK for
 * the caller that launched the screen through startActivity.
 */
package com.telvario.magic.ui.userInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ApiUrls;

import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtils;

import java.util.HashMap;

import com.blankj.utilcode.util.EncryptUtils;

public class RetrievePasswordActivity extends BackActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    /**
     * Request code used by startActivity; the launching activity can match it in onActivityResult,
     * and it gets RESULT_OK only after a successful reset.
     */
    public static int REQUEST_CODE = 0x9001;

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, RetrievePasswordActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public String getTitleText() {
        return null;
    }


    /**
     * Counts down 60 seconds in one-second ticks and keeps the send-code text disabled until
     * onFinish restores its label and enables it again.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60_000, 1_000) {
        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42,300 ms remaining shows as "42s".
            sendCodeText.setText((millisUntilFinished / 1000) + "s");
            sendCodeText.setEnabled(false);
        }

        @Override
        public void onFinish() {
            sendCodeText.setText("获取验证码");
            sendCodeText.setEnabled(true);
        }
    };


    @Override
    public void finish() {
        super.finish();
        // Cancelling here stops later ticks from writing to sendCodeText after the screen has
        // closed.
        countDownTimer.cancel();
    }

    public TextView sendCodeText;
    public EditText phoneEdit;
    public EditText codeEdit;
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;

    public Button submitButton;

    @Override
    public void initViews() {
        sendCodeText = findViewById(R.id.sendCodeText);
        phoneEdit = findViewById(R.id.phoneEdit);
        codeEdit = findViewById(R.id.codeEdit);
        passwordEdit = findViewById(R.id.passwordEdit);
        confirmPasswordEdit = findViewById(R.id.confirmPasswordEdit);
        submitButton = findViewById(R.id.submitButton);
        sendCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendCodeText:
                sendCode();
                break;
            case R.id.submitButton:
                submit();
                break;
        }
    }

    /**
     * Each check returns at the first failure with its own toast, so one tap shows at most one
     * message, and no request is sent until every check passes.
     */
    public final void submit() {
        String userName = phoneEdit.getText().toString();
        String smsCode = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only sendCode sets mobile, so a code must be requested first; if none was requested,
        // mobile is null and this check fails. Changing the phone field after sending the code
        // also fails here.
        if (!TextUtils.equals(userName, mobile)) {
            Toast.makeText(this, "获取验证码的手机号和该手机号不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // Length is counted in chars: a 5-character password is rejected and a 6-character one
        // passes.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            Toast.makeText(this, "请输入不低于6位的登录密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(confirmPassword) || confirmPassword.length() < 6) {
            Toast.makeText(this, "请再次输入不低于6位的登录密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.equals(password, confirmPassword)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog("找回密码中...");

        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("userName", userName);
        // By this point password and confirmPassword are equal, so hashing either one gives the
        // same MD5 hex string, and the plain text is not sent.
        requestMap.put("newPwd", EncryptUtils.encryptMD5ToString(confirmPassword));
        requestMap.put("smsTempCode", "SMS0001");
        requestMap.put("smsCode", smsCode);
        HttpUtils.post(this, ApiUrls.resetPassword(), requestMap, new HttpUtils.HttpCallback() {
            @Override
            public void onError(String result) {
                // Only the progress dialog is closed; the form keeps its values, so the user can
                // submit again.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Log.i("RetrievePassword", result);
                }
                Toast.makeText(RetrievePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
                // The result is set before finish so that the caller receives RESULT_OK.
                RetrievePasswordActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
    }

    public String mobile;

    /**
     * The number is stored before the empty check, so a blank attempt also replaces an earlier
     * mobile, and submit's match check then fails.
     */
    public final void sendCode() {
        mobile = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The countdown starts before the request returns, which blocks repeated taps while the
        // request is still in flight.
        countDownTimer.start();

        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", mobile);
        requestMap.put("smsTempCode", "SMS0001");
        requestMap.put("parms", "");
        HttpUtils.post(this, ApiUrls.sendSmsCode(), requestMap, new HttpUtils.HttpCallback() {
            @Override
            public void onError(String result) {
                // Cancelling alone would leave the text disabled and showing its last count;
                // calling onFinish directly restores the label so the user can try again at once.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                Toast.makeText(RetrievePasswordActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Log.i("RetrievePassword", result);
                }
                Toast.makeText(RetrievePasswordActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
