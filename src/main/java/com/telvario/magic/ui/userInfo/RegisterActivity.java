/*
 * Registers a new account by phone number, SMS code and password. Requesting a code records the
 * phone in sentPhone and runs a 60-second countdown on the code button. Registering checks the
 * fields, that the phone matches sentPhone, and the agreed flag, then posts a JSON body carrying
 * the MD5 of the password. On success the user is saved, and RESULT_OK with the LoginBean is set
 * for the caller that used REQUEST_CODE. The head-picture screen then opens and this one finishes.
 */
package com.telvario.magic.ui.userInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.EncryptUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.entity.LoginBean;
import com.telvario.common.module.web.WebPageActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtils;

import app.common.AppInfo;

import app.util2.ToastUtil;

import app.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import http.HttpCallback;

import user.UserSession;

@Route(path = "/app/register")
public class RegisterActivity extends BackActivity implements View.OnClickListener {

    /**
     * The caller matches this code in its result handling; on success the result carries the
     * LoginBean under "Login".
     */
    public static int REQUEST_CODE = 0x9002;

    private EditText phoneEdit, codeEdit, passwordEdit, inviteCodeEdit;
    private Button registerButton;
    /**
     * Set only by the btn_visible click, and register2 requires it to be true before sending
     * anything.
     */
    private boolean agreed=false;
    private ImageView passwordToggle;
    private TextView getCodeText;
    /**
     * Phone used for the last code request. It stays null until a code is requested, and register2
     * rejects any other number.
     */
    private String  sentPhone;
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling stops any further onTick or onFinish calls from touching getCodeText once the
        // page closes.
        countDownTimer.cancel();
    }

    private TextView agreementText;
    /**
     * Runs 60 s in 1 s ticks. onTick shows whole seconds left by integer division, so 59999 ms
     * shows "59s". The button stays disabled until onFinish restores the label and enables it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeText.setText((millisUntilFinished / 1000) + "s");
            getCodeText.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeText.setText("获取验证码");
            getCodeText.setEnabled(true);
        }
    };

    @Override
    public void initViews() {
        getCodeText = findViewById(R.id.get_code_text);
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_code);
        passwordEdit = findViewById(R.id.edit_password);
        passwordToggle = findViewById(R.id.btn_visible);
        inviteCodeEdit = findViewById(R.id.edit_invite_code);
        registerButton = findViewById(R.id.btn_register);
        agreementText = findViewById(R.id.text);

        // 设置点击事件监听器
        getCodeText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);

        // 设置协议文本
        setupAgreementText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                register2();
                break;
            case R.id.get_code_text:
                sendVerificationCode();
                break;
            case R.id.btn_visible:
                // Flips agreed and swaps the icon between pwd_visible and pwd_invisible; the
                // password field itself is not touched here.
                if (agreed) {
                    agreed = false;
                    passwordToggle.setImageResource(R.drawable.pwd_invisible);
                } else {
                    agreed = true;
                    passwordToggle.setImageResource(R.drawable.pwd_visible);
                }
                break;
            default:
                break;
        }
    }

    public final void setupAgreementText() {
        SpannableString userAgreement = new SpannableString("《用户协议》");
        // Each span covers the whole bracketed title, so a tap anywhere on it opens the page.
        userAgreement.setSpan(new UserAgreementSpan(), 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        privacyPolicy.setSpan(new PrivacyPolicySpan(), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText("已同意");
        agreementText.append(userAgreement);
        agreementText.append("和");
        agreementText.append(privacyPolicy);

        // LinkMovementMethod is what lets ClickableSpan taps reach onClick. The transparent
        // highlight hides the tap background.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    // 发送验证码
    public final void sendVerificationCode() {
        // Recorded before the empty check, so even an empty attempt replaces the previous number.
        sentPhone = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(sentPhone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 在验证码按钮上显示倒计时
        countDownTimer.start();

        // The countdown is already started, before the request is sent. The SMS0000 template id
        // must match the one register2 sends.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", sentPhone);
        params.put("smsTempCode", "SMS0000");
        params.put("parms","");

        HttpUtils.post(this, ApiUrls.smsCodeUrl(), params, new HttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                // cancel stops the timer, and calling onFinish directly restores the button at
                // once so the user can retry.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                // Shows the server's error text when there is any, otherwise a generic message.
                Toast.makeText(RegisterActivity.this, TextUtils.isEmpty(error) ? "验证码发送失败" : error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String body) {
                // Any reply counts as sent; the body is only logged.
                if (body != null) {
                    Log.i("RetrievePassword", body);
                }
                Toast.makeText(RegisterActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the user agreement in WebPageActivity with its title from string resources.
     * updateDrawState colours the link with colorPrimary and removes the underline.
     */
    public class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            String title = getResources().getString(R.string.user_agreement);
            WebPageActivity.launch(RegisterActivity.this, title, "https://h5.vendor.example/app/UserAgreement/");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as UserAgreementSpan, but for the privacy policy page and title.
     */
    public class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            String title = getResources().getString(R.string.privacy_policy);
            WebPageActivity.launch(RegisterActivity.this, title, "https://h5.vendor.example/app/MainPrivacyPolicy/android/");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Checks run in a fixed order, each ending with its own toast: empty phone, empty code, phone
     * different from sentPhone, password under 6 characters, agreed not set. Only then is the
     * request sent.
     */
    public final void register2() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String inviteCode = inviteCodeEdit.getText().toString();


        // 验证手机号
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 验证验证码
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // TextUtils.equals accepts null, so with no code requested (sentPhone null) this shows the
        // mismatch toast.
        if (!TextUtils.equals(phone, sentPhone)) {
            Toast.makeText(this, "获取验证码的手机号和该手机号不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // 验证密码
        if (TextUtils.isEmpty(password) || (password.length() < 6)) {
            Toast.makeText(this, "请输入不低于6位的登录密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // 验证协议同意状态
        if (!agreed) {
            Toast.makeText(this, "你必须同意以下政策才能注册", Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示加载对话框
        showProgressDialog("注册中...");

        // 准备注册数据
        Map<String, Object> registerData = new HashMap<>();
        // The keys are sent exactly as written. smsTempCode must match the value used when the
        // code was requested.
        registerData.put("clientType", context.getResources().getString(R.string.response_client_type));
        registerData.put("userName", phone);
        // The plain password never goes in the body; only its MD5 hex digest does.
        registerData.put("userPwd", EncryptUtils.encryptMD5ToString(password));
        registerData.put("registeChannel", AppInfo.channel);
        registerData.put("smsTempCode", "SMS0000");
        registerData.put("smsCode", code);

        // The map is serialized to JSON and sent as an application/json request body.
        String paraJson = JsonUtils.toJson(registerData, Map.class);
        RequestBody requestBody = RequestBody.create(
                MediaType.get("application/json; charset=utf-8"),
                paraJson);

        addDisposable(RetrofitClient.getInstance().getApiService().register(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<LoginBean>>() {
                    @Override
                    public void onFailure(HttpResponse<LoginBean> data) {
                        hideLoadingOnFailure(RegisterActivity.this);
                        // For message code 00001 the server's own message is shown; any other
                        // failure shows a generic toast.
                        if (TextUtils.equals(data.getMsgCd(), "00001")) {
                            ToastUtil.showTextToastWithContext(RegisterActivity.this, data.getMsgInfo());
                        } else {
                            ToastUtil.showTextToastWithContext(RegisterActivity.this, "注册失败！");
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<LoginBean> data) {
                        hideLoadingOnSuccess(RegisterActivity.this);
                        LoginBean body = data.getBody();
                        // With a null body the dialog closes, but the user stays on this page with
                        // no message.
                        if (body != null) {
                            // The user is saved and the result set before finish, so the caller
                            // receives RESULT_OK with the bean. The head-picture screen is started
                            // just before this page closes.
                            UserSession.saveUser(body);
                            Intent intent = new Intent();
                            intent.putExtra("Login", body);
                            setResult(RESULT_OK, intent);

                            // 跳转到头像设置页面
                            UserSetHeadActivity.startActivity(RegisterActivity.this);

                            // 关闭当前页面
                            finish();
                        }
                    }

                    @Override
                    public void onError() {
                        // Only the dialog is dismissed; no toast is shown.
                        hideLoadingOnError(RegisterActivity.this);
                    }
                }));
    }

    /**
     * These helpers dismiss the given activity's progress dialog, one for each request outcome.
     */
    private static void hideLoadingOnFailure(RegisterActivity registerActivity) {
        registerActivity.dismissProgressDialog();
    }

    private static void hideLoadingOnError(RegisterActivity registerActivity) {
        registerActivity.dismissProgressDialog();
    }

    private static void hideLoadingOnSuccess(RegisterActivity registerActivity) {
        registerActivity.dismissProgressDialog();
    }
}
