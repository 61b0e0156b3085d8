/*
 * Signs a user in on one screen, either with a phone number and password or through QQ, WeChat or
 * Weibo authorization, and every one of these paths is blocked until the agreement icon has been
 * ticked. initViews binds the views and sets up the listeners. The login button runs
 * loginWithPassword, which posts JSON through RetrofitClient and RxJava and hands the LoginBean to
 * handleLoginSuccess. Each platform icon runs an authorize method, then a loginWith method, then
 * handleThirdPartyLogin. Both success handlers save the session with UserSession, call
 * reportLoginInfo, call QuaneRaHelper.checkQuaneRa and finish the screen. The one state they share
 * is the agreementChecked flag.
 */
package com.telvario.magic.ui.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.Logger;
import com.blankj.utilcode.util.EncryptUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.entity.LoginBean;
import com.telvario.common.module.web.WebPageActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.mine.ui.user.BindPhoneActivity;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtils;

import app.common.AppInfo;
import app.util2.ToastUtil;
import prefs.AppPreferences;

import user.UserSession;

import com.blankj.utilcode.util.KeyboardUtils;
import app.ApiUrls;

import listener.OnViewClickListener;

import java.util.HashMap;
import java.util.Map;

import app.share.OpenRequest;

import quanera.QuaneRaHelper;

import http.HttpCallback;

/**
 * 使用密码登录
 */

public class LoginByPasswordActivity extends BackActivity implements View.OnClickListener {

    /**
     * These views are looked up in initViews and stay null until it has run, so no code that uses
     * them may run earlier.
     */
    public EditText passwordInput;
    public EditText phoneInput;
    public TextView forgotPasswordText;
    public Button loginButton;
    public TextView loginByCodeText;
    public ImageView wechatIcon;
    public ImageView qqIcon;
    public ImageView weiboIcon;
    public ImageView agreementCheckIcon;  // 勾选图标
    public TextView agreementText;  // 用户协议文本

    /**
     * Every login path reads this flag: the login button and the three platform icons show the
     * login_agreementt toast while it is false. Only the check icon's listener changes it, and it
     * starts false on each new instance.
     */
    public boolean agreementChecked = false; // 是否勾选用户协议

    /**
     * Both values are read once when the class loads, and reportLoginInfo sends them as osVersion
     * and termId (the model).
     */
    public static final String osVersion = Build.VERSION.RELEASE;     //设备的系统版本
    public static final String deviceModel = Build.MODEL;          //   设备型号


    @Override
    public int getLayoutId() {
        return R.layout.layout_login_password;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    /**
     * The agreement text is looked up and filled before the other views. setupAgreementText uses
     * only agreementText, so it needs nothing else from this method.
     */
    @Override
    public void initViews() {
        // 设置用户协议文本
        agreementText = this.findViewById(R.id.tv_agreement);
        // setupAgreementText dereferences agreementText, so the findViewById just above has to
        // stay ahead of this call.
        setupAgreementText();
        // 基础控件初始化
        phoneInput = this.findViewById(R.id.et_phone);
        passwordInput = this.findViewById(R.id.et_password);
        loginButton = this.findViewById(R.id.btn_login);
        forgotPasswordText = this.findViewById(R.id.tv_forgot_password);
        loginByCodeText = this.findViewById(R.id.tv_login_by_code);
        wechatIcon = this.findViewById(R.id.iv_wechat_login);
        qqIcon = this.findViewById(R.id.iv_qq_login);
        weiboIcon = this.findViewById(R.id.iv_weibo_login);
        agreementCheckIcon = this.findViewById(R.id.agreement_check);

        // 设置点击事件
        loginButton.setOnClickListener(this);
        loginByCodeText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        // Each platform icon runs the same agreement check before it starts its authorization;
        // when the check fails, only the toast is shown.
        wechatIcon.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (agreementChecked){
                    authorizeWechat();
                }else {
                    Toast.makeText(LoginByPasswordActivity.this,getResources().getString(R.string.login_agreementt),Toast.LENGTH_SHORT).show();
                }

            }
        });
        qqIcon.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (agreementChecked){
                    authorizeQq();
                }else {
                    Toast.makeText(LoginByPasswordActivity.this,getResources().getString(R.string.login_agreementt),Toast.LENGTH_SHORT).show();
                }

            }
        });
        weiboIcon.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (agreementChecked){
                    authorizeWeibo();
                }else {
                    Toast.makeText(LoginByPasswordActivity.this,getResources().getString(R.string.login_agreementt),Toast.LENGTH_SHORT).show();
                }

            }
        });
        // 设置勾选事件
        agreementCheckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips and the icon changes with it, so the drawable always matches the
                // flag. For example, the first tap after launch turns false into true and shows
                // ic_agreement_checked, and a second tap turns it back.
                if(agreementChecked){
                    agreementChecked = false;
                    agreementCheckIcon.setImageResource(R.drawable.ic_agreement_unchecked);
                }else {
                    agreementChecked = true;
                    agreementCheckIcon.setImageResource(R.drawable.ic_agreement_checked);
                }
            }
        });
    }

    /**
     * 设置用户协议和隐私政策的可点击文本
     */
    public final void setupAgreementText() {
        // Each span covers its whole string, from 0 to length, so a tap anywhere on a bracketed
        // title, brackets included, opens that title's page.
        final SpannableString userAgreement = new SpannableString("《用户协议》");
        userAgreement.setSpan(new UserAgreementSpan(), 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        privacyPolicy.setSpan(new PrivacyPolicySpan(), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableString childrenPrivacy = new SpannableString("《儿童个人信息保护政策》");
        childrenPrivacy.setSpan(new ChildrenPrivacySpan(), 0, childrenPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 构建完整的协议文本
        agreementText.setText("我已阅读并同意");
        // append keeps the spans of a Spannable. The finished text has three tappable ranges: the
        // user agreement after the plain prefix, the privacy policy after the 、 separator, and the
        // children's policy after 和.
        agreementText.append(userAgreement);
        agreementText.append("、");
        agreementText.append(privacyPolicy);
        agreementText.append("和");
        agreementText.append(childrenPrivacy);

        // 设置TextView可点击
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set on the line above is what delivers taps to the ClickableSpan
        // onClick methods; without it the titles would not respond.
        agreementText.setHighlightColor(Color.TRANSPARENT); // 防止选中时有背景色
    }

    /**
     * 用户协议点击事件
     */
    public class UserAgreementSpan extends ClickableSpan {
        /**
         * Opens WebPageActivity with a localized toolbar title and a fixed address for the user
         * agreement page.
         */
        @Override
        public void onClick(View widget) {
            // 跳转到用户协议页面
            String toobarText=getResources().getString(R.string.pay_user_agreement_nr);
            //协议
            WebPageActivity.launch(LoginByPasswordActivity.this,toobarText, "https://h5.vendor.example/app/UserAgreement/");
        }

        /**
         * This runs whenever the span is drawn. Overriding it swaps the default link look for
         * colorPrimary text with no underline, the same as the other two spans.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorPrimary)); // 设置文字颜色
            ds.setUnderlineText(false); // 取消下划线
        }
    }

    // 隐私政策点击事件
    public class PrivacyPolicySpan extends ClickableSpan {
        /**
         * Opens WebPageActivity with the privacy-policy title and its own fixed page address.
         */
        @Override
        public void onClick(View widget) {
            // 跳转到隐私政策页面
            String toobarText=getResources().getString(R.string.pay_privacy_agreement_nr);
            //协议，隐私
            WebPageActivity.launch(LoginByPasswordActivity.this,toobarText, "https://h5.vendor.example/app/MainPrivacyPolicy/android/");

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorPrimary)); // 设置文字颜色
            ds.setUnderlineText(false); // 取消下划线
        }
    }
    /**
     * 儿童隐私保护政策点击事件
     */
    public class ChildrenPrivacySpan extends ClickableSpan {
        /**
         * Opens WebPageActivity with the children's-privacy title and its own fixed page address.
         */
        @Override
        public void onClick(View widget) {
            // 跳转到儿童隐私保护政策页面
            String toobarText=getResources().getString(R.string.pay_child_privacy_agreement_nr);
            WebPageActivity.launch(LoginByPasswordActivity.this,toobarText, "https://h5.vendor.example/app/ChildrenPrivacy/");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorPrimary)); // 设置文字颜色
            ds.setUnderlineText(false); // 取消下划线
        }
    }


    /**
     * The keyboard is hidden for both fields before the switch, so this happens for every listed
     * view, including the code-login and forgot-password taps.
     */
    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(phoneInput);
        KeyboardUtils.hideSoftInput(passwordInput);
        switch (v.getId()) {
            case R.id.btn_login:
                // This is the same agreement check as the platform icons, so no request is sent
                // until the icon has been ticked.
                if (agreementChecked){
                    loginWithPassword();
                }else {
                    Toast.makeText(LoginByPasswordActivity.this,getResources().getString(R.string.login_agreementt),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_login_by_code:
                //通过短信验证码登录
                LoginActivity.startActivity(this);
                // finish() closes this screen, so the code-login screen takes its place instead of
                // stacking on top of it.
                finish();
                break;
            case R.id.tv_forgot_password:
                //忘记密码跳转
                RetrievePasswordActivity.startActivity(this);
                // There is no finish here, so pressing back from password recovery returns to this
                // screen.
                break;

        }
    }
    /**
     * Checks the input, hashes the password and posts JSON to the login endpoint, then passes a
     * non-null body to handleLoginSuccess. An empty phone or password shows a toast and returns
     * before the progress dialog appears. Each of the three callbacks dismisses the dialog first.
     */
    public final void loginWithPassword() {
        // 获取输入的手机号和密码
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();

        // 简单的输入验证
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            //请输入密码
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog("登录中...");
        // 对密码进行加密
        String md5Password = EncryptUtils.encryptMD5ToString(password);

        // 构造请求体
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userName", phone);
        hashMap.put("userPwd", md5Password);
        hashMap.put("clientType", context.getResources().getString(R.string.client_type));
        // The body is a JSON object with the keys userName, userPwd and clientType, sent as
        // application/json in UTF-8.
        String postJsonTxt = JsonUtils.toJson(hashMap,Map.class);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"),postJsonTxt);

        // 发起网络请求
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .login(requestBody)
                .compose(RxSchedulers.applySchedulers())
                // 使用回调类处理响应
                .subscribeWith(new HttpCallback<HttpResponse<LoginBean>>() {
                    // When the body is null, the dialog is dismissed and nothing else happens:
                    // there is no toast and the screen stays open.
                    @Override
                    public void onSuccess(HttpResponse<LoginBean> result) {
                        dismissProgressDialog();
                        LoginBean loginBean = result.getBody();
                        if (loginBean != null) {
                            handleLoginSuccess(loginBean);
                        }
                    }

                    // onFailure shows the server's msgInfo text, while onError shows a fixed
                    // message.
                    @Override
                    public void onFailure(HttpResponse<LoginBean> errorResp) {
                        dismissProgressDialog();
                        ToastUtil.showTextToastWithContext(LoginByPasswordActivity.this,errorResp.getMsgInfo());
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        ToastUtil.showTextToastWithContext(LoginByPasswordActivity.this, "登录失败");
                    }
                }));

    }


    /*获取登录的code  开始*/
    //QQ
    public final void authorizeQq() {
        //qq登录
        OpenRequest authRequest = new OpenRequest();
        // Each tap builds a new OpenRequest. Its listener runs when the platform reports back and
        // passes the access token and openId to loginWithQq.
        authRequest.setPlatform(OpenRequest.QQ);
        authRequest.setPlatformActionListener((result) -> {
            // Only an ACTION_AUTH result continues to the server login. Every other result is
            // dropped without feedback.
            if (result.action == OpenRequest.ACTION_AUTH) {
                String qqToken = result.accessToken;
                String qqOpenid = result.openId;
                loginWithQq(qqToken,qqOpenid);
            }

        });
        // authorize starts the platform flow. The listener has to be set before this call, or the
        // result has nowhere to go.
        authRequest.authorize(this);
    }
    //微信
    public final void authorizeWechat() {
        //微信登录
        OpenRequest authRequest = new OpenRequest();
        // WeChat returns an authorization code instead of a token, so loginWithWechat sends only
        // the code.
        authRequest.setPlatform(OpenRequest.WX);
        authRequest.setPlatformActionListener((result) -> {
            if (result.action == OpenRequest.ACTION_AUTH) {
                String code = result.code;
                loginWithWechat(code);
            }
        });
        authRequest.authorize(this);

    }
    //微博
    public final void authorizeWeibo() {
        //微博登录
        OpenRequest authRequest = new OpenRequest();
        authRequest.setPlatform(OpenRequest.WEIBO);
        authRequest.setPlatformActionListener((result) -> {
            // Weibo's result supplies the access token and uid, which are passed on as
            // loginWithWeibo's two arguments.
            if (result.action == OpenRequest.ACTION_AUTH) {
                String weiboToken = result.accessToken;
                String weiboOpenid = result.uid;
                loginWithWeibo(weiboToken, weiboOpenid);
            }
        });
        authRequest.authorize(this);

    }
    //qq code登录
    public final void loginWithQq(String token, String uid) {
        // Posts accessToken, clientType and openid. handleThirdPartyLogin runs only when the body
        // and qqInfo are both non-null, and it receives qqId with login type "1". If either is
        // null, the dialog is closed and nothing more happens.
        showProgressDialog("登录中...");
        String postJsonTxt;
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("accessToken",token);
        hashMap.put("clientType",getResources().getString(R.string.client_type));
        hashMap.put("openid",uid);
        // The JSON here comes from ApiUrls.mapToJson, not from JsonUtils as on the password path.
        postJsonTxt = ApiUrls.mapToJson(hashMap);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"),postJsonTxt);

        addDisposable(RetrofitClient
                .getInstance()
                .getApiService()
                .qqLogin(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<LoginBean> result) {
                        dismissProgressDialog();
                        LoginBean loginBean = result.getBody();
                        if (loginBean != null) {
                            LoginBean.QqInfoBean qqInfoBean = loginBean.qqInfo;
                            if (qqInfoBean != null) {
                                String qqId = qqInfoBean.qqId;
                                handleThirdPartyLogin(loginBean, qqId, "1");
                            }
                        }

                    }
                    @Override
                    public void onFailure(HttpResponse<LoginBean> errorResp) {
                        dismissProgressDialog();
                        // The full error response is written to the debug log, but the user sees
                        // only the generic third_login_error text, not the server message.
                        Logger.debug(errorResp.toString());
                        ToastUtil.showTextToastWithContext(LoginByPasswordActivity.this, getResources().getString(R.string.third_login_error));
                    }
                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        ToastUtil.showTextToastWithContext(LoginByPasswordActivity.this, getResources().getString(R.string.third_login_error));
                    }
                }));
    }
    //微信 code登录
    public final void loginWithWechat(String code) {
        // Posts code and clientType. On success, handleThirdPartyLogin runs only when the body,
        // wxInfo and wxId are all non-null, and it receives wxId with login type "2".
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("code",code);
        hashMap.put("clientType",getResources().getString(R.string.client_type));
        String postJsonTxt = ApiUrls.mapToJson(hashMap);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"),postJsonTxt);

        addDisposable(RetrofitClient
                .getInstance()
                .getApiService()
                .wechatLogin(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<LoginBean> result) {
                        LoginBean loginBean = result.getBody();
                        if (loginBean != null && loginBean.wxInfo != null) {
                            // 获取微信 id
                            String wxId = loginBean.wxInfo.wxId;
                            if (wxId != null) {
                                handleThirdPartyLogin(loginBean, wxId, "2");
                            }
                        }
                    }
                    @Override
                    public void onFailure(HttpResponse<LoginBean> errorResp) {
                        Logger.debug(errorResp.toString());
                        // Both failure callbacks show the same third_login_error text; only
                        // onFailure logs the response.
                        ToastUtil.showTextToastWithContext(LoginByPasswordActivity.this, getResources().getString(R.string.third_login_error));
                    }
                    @Override
                    public void onError() {
                        ToastUtil.showTextToastWithContext(LoginByPasswordActivity.this, getResources().getString(R.string.third_login_error));
                    }
                }));
    }
    //微博 code登录
    public final void loginWithWeibo(String token, String uid) {
        // Posts accessToken, clientType and uid; here clientType is the literal "0" rather than
        // the client_type resource. A non-null body with a non-null weboInfo passes weboId with
        // login type "3" to handleThirdPartyLogin.
        showProgressDialog("登录中...");
        String postJsonTxt;
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("accessToken",token);
        hashMap.put("clientType","0");
        hashMap.put("uid",uid);
        postJsonTxt = ApiUrls.mapToJson(hashMap);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"),postJsonTxt);
        addDisposable(RetrofitClient
                .getInstance()
                .getApiService()
                .weiboLogin(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<LoginBean> result) {
                        dismissProgressDialog();
                        LoginBean loginBean = result.getBody();
                        if (loginBean != null) {
                            LoginBean.WeiBoInfoBean weiBoInfoBean = loginBean.weboInfo;
                            if (weiBoInfoBean != null) {
                                String weiboId = weiBoInfoBean.weboId;
                                // weboId is passed on without a null check, so
                                // handleThirdPartyLogin may receive a null openId.
                                handleThirdPartyLogin(loginBean, weiboId, "3");
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<LoginBean> errorResp) {
                        dismissProgressDialog();
                        Logger.debug(errorResp.toString());
                        ToastUtil.showTextToastWithContext(LoginByPasswordActivity.this, getResources().getString(R.string.third_login_error));
                    }
                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        ToastUtil.showTextToastWithContext(LoginByPasswordActivity.this, getResources().getString(R.string.third_login_error));
                    }
                }));
    }

    /*获取登录的code  结束*/

    /*上报登录信息 开始*/
    public void reportLoginInfo(String userId) {
        // Sends two separate JSON posts, the first with device and app details tied to userId and
        // the second with the stored client id. Neither waits for the other, and both callbacks
        // only log a non-null reply, so neither result changes how the login ends.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("termId", deviceModel);  //设备型号
        jsonObject.put("termType", "android"); //设备类型
        jsonObject.put("osVersion", osVersion); //设备系统版本
        jsonObject.put("userType", "personal");
        jsonObject.put("loginChannel", AppInfo.channel);  //渠道
        jsonObject.put("version", AppInfo.appVersion); //版本
        jsonObject.put("userId", userId);
        HttpUtils.postJson(this, ApiUrls.getLoginInfoUrl(), jsonObject.toJSONString(), new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(String ret) {
                if (ret != null) {
                    Logger.debug("postSyncPart  -----------  " + ret);
                }
            }

            @Override
            public void onSuccess(String ret) {
                if (ret != null) {
                    Logger.debug("postSyncPart  -----------  " + ret);
                }
            }
        });

        //上报客户端编号
        JSONObject jsObj = new JSONObject();
        // The client id comes from AppPreferences, not from the login response, so it is the same
        // for every user on this install.
        jsObj.put("clientId", AppPreferences.getInstance(this).getClientId());
        jsObj.put("userType", "personal");
        HttpUtils.postJson(this, ApiUrls.getClientIdUrl(), jsObj.toJSONString(), new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(String ret) {
                if (ret != null) {
                    Logger.debug("postSyncPart  -----------  " + ret);
                }
            }

            @Override
            public void onSuccess(String ret) {
                if (ret != null) {
                    Logger.debug("postSyncPart  -----------  " + ret);
                }
            }
        });
    }
    //处理登录成功
    public final void handleLoginSuccess(LoginBean loginBean) {
        // A status of 3 opens RetrievePasswordActivity and leaves this screen open with no session
        // saved. Any other status saves the session, reports login info, runs checkQuaneRa, shows
        // a toast, returns RESULT_OK and finishes.
        if (loginBean.getStatus() == 3) {
            RetrievePasswordActivity.startActivity(this);
        } else {
            UserSession.saveUser(loginBean);
            reportLoginInfo(loginBean.getUserId());
            QuaneRaHelper.checkQuaneRa(this);
            // 显示成功消息
            ToastUtil.showTextToastWithContext(this, getResources().getString(R.string.login_successful));
            Intent intent = new Intent();
            // A caller that started this screen for a result gets the LoginBean back under the
            // extra key "Login".
            intent.putExtra("Login", loginBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    //处理第三方登录结果
    public final void handleThirdPartyLogin(LoginBean loginBean, String openId, String loginType) {
        // The status-3 branch matches handleLoginSuccess. Otherwise the session is saved and
        // reported before the phone is checked. A non-empty phone returns RESULT_OK with the bean.
        // An empty phone opens BindPhoneActivity with the platform id and login type, and because
        // setResult is never called, the caller sees Android's default RESULT_CANCELED.
        if (loginBean.getStatus() == 3) {
            RetrievePasswordActivity.startActivity(this);
        } else {
            UserSession.saveUser(loginBean);
            reportLoginInfo(loginBean.getUserId());
            dismissProgressDialog();
            if (!TextUtils.isEmpty(loginBean.getPhone())) {
                // 显示成功消息
                ToastUtil.showTextToastWithContext(this, getResources().getString(R.string.login_successful));
                Intent intent = new Intent();
                intent.putExtra("Login", loginBean);
                setResult(RESULT_OK, intent);
            } else {
                BindPhoneActivity.startActivity(this, openId, loginType);
            }
            // checkQuaneRa runs in both phone branches, after any BindPhoneActivity launch and
            // before this screen finishes.
            QuaneRaHelper.checkQuaneRa(this);
            finish();
        }
    }
    /*上报登录信息 结束*/

    public static void startActivity(Activity activity) {
        // This uses plain startActivity, not startActivityForResult, so a caller that opens the
        // screen through this helper never receives the "Login" extra set on success.
        Intent intent = new Intent(activity, LoginByPasswordActivity.class);
        activity.startActivity(intent);
    }

}
