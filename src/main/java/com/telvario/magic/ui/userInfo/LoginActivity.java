/*
 * Runs the login screen: phone-plus-SMS-code login, a password-login screen opened for a result,
 * and three third-party authorizations whose tokens are posted to the backend. Each Retrofit call
 * is scheduled through RxSchedulers.applySchedulers and registered with addCallback, and its
 * HttpCallback sends a returned LoginBean to handleLoginSuccess or handleThirdPartyLoginSuccess.
 * Those two methods store the session, report the device and finish the screen. The flag agreed
 * gates code sending, the login button and the three authorize icons. The countdown and
 * sendingCode are shared by countdownRunnable, sendVerifyCode and onClick, and init must bind the
 * view fields before any handler can run.
 */
package com.telvario.magic.ui.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.util.Logger;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.blankj.utilcode.util.KeyboardUtils;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.entity.LoginBean;
import com.telvario.common.module.web.WebPageActivity;
import com.telvario.magic.mine.ui.user.BindPhoneActivity;
import com.telvario.magic.R;
import com.telvario.magic.network.RetrofitClient;

import app.share.OpenRequest;
import app.share.OpenResponse;
import app.util2.ToastUtil;

import api.ApiClient;

import http.HttpCallback;
import network.JsonRequestBuilder;
import user.UserSession;
import quanera.QuaneRaHelper;
import listener.OnViewClickListener;

@Route(path = "/app/login")
public class LoginActivity extends CancelAdapterBaseActivity implements View.OnClickListener {
  /**
   * These view fields stay null until init binds them with findViewById, so nothing that touches
   * them may run earlier.
   */
  public EditText phoneEditText;
  public Button loginButton;
  public ImageView wechatLoginIcon;
  public ImageView qqLoginIcon;
  public ImageView weiboLoginIcon;


  public PinEntryEditText codeEditText;

  public TextView areaCodeText;
  /**
   * countdownRunnable rewrites this label once a second while the resend countdown runs, and
   * restores it when the countdown ends.
   */
  public TextView sendCodeText; // "获取验证码"/"重新发送"
  public TextView agreementText;

  public TextView passwordLoginText;
  public ImageView passwordVisibilityIcon;

  /**
   * This code is passed to startActivityForResult for LoginByPasswordActivity and matched in
   * onActivityResult. It must differ from areaRequestCode, because the area branch is tested first
   * and would take the result.
   */
  public int loginRequestCode = 1;


  public int areaRequestCode = 2;
  /**
   * Held without the plus sign, shown as "+86" by default, and sent as phoneAreaCode.
   * SelectPhoneAreaActivity can replace it through onActivityResult.
   */
  public String areaCode = "86";
  /**
   * Starts false, and in this class it changes only when passwordVisibilityIcon is tapped.
   */
  public boolean agreed = false;
  /**
   * A value of 60 means no countdown is running. onClick tests for exactly 60 before allowing
   * another code request.
   */
  public int countdown = 60;
  /**
   * True from the start of a code request until one of its callbacks runs.
   */
  private boolean sendingCode = false;

  // 用于处理倒计时
  public Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Each run lowers countdown and reposts itself 1000 ms later. Starting from 60, the first run
   * shows 59s and the sixtieth run shows 0s. The next run finds 0, resets to 60 and restores the
   * label, so a new request is blocked for about sixty seconds.
   */
  public Runnable countdownRunnable = new Runnable() {
    @Override
    public void run() {
      if (countdown > 0) {
        countdown--;
        sendCodeText.setText("重新发送(" + countdown + "s)");
        handler.postDelayed(this, 1000);
      } else {
        countdown = 60;
        sendCodeText.setText("获取验证码");
        // This branch does not repost, so the chain stops here, and any other pending copy of this
        // runnable is dropped too.
        handler.removeCallbacks(this);
      }
    }
  };

  // 仅处理状态码为 203 的授权结果
  private void onQqAuthResult(OpenResponse result) {
    // Only results whose action equals ACTION_AUTH continue; any other action is ignored with no
    // message to the user.
    if (result.action == OpenRequest.ACTION_AUTH) {
      loginWithQq(result.accessToken, result.openId);
    }
  }



  private void onWechatAuthResult(OpenResponse result) {
    // Unlike the other two handlers, this one forwards the returned code rather than an access
    // token.
    if (result.action == OpenRequest.ACTION_AUTH) {
      loginWithWechat(result.code);
    }
  }
  private void onWeiboAuthResult(OpenResponse result) {
    if ( result.action == OpenRequest.ACTION_AUTH) {
      loginWithWeibo(result.accessToken, result.uid);
    }
  }

  private void onBackClick(View view) {
    onBackPressed();
  }

  /**
   * Opens the screen with a plain intent that carries no extras.
   */
  public static void startActivity(Activity act) {
    Intent loginActivityIntent = new Intent(act, LoginActivity.class);
    act.startActivity(loginActivityIntent);
  }

  /**
   * 设置协议文本
   */
  public final void setupAgreementText() {
    // Each phrase is wrapped in its own span covering its full length. SPAN_EXCLUSIVE_EXCLUSIVE
    // keeps the text appended after it from joining the link.
    SpannableString userAgreement = new SpannableString("《用户协议》");
    userAgreement.setSpan(new UserAgreementSpan(), 0, userAgreement.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    SpannableString privacyPolicy = new SpannableString("《隐私政策》");
    privacyPolicy.setSpan(new PrivacyPolicySpan(), 0, privacyPolicy.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    SpannableString childrenPrivacy = new SpannableString("《儿童个人信息保护政策》");
    childrenPrivacy.setSpan(new ChildrenPrivacySpan(), 0, childrenPrivacy.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // setText clears any earlier content, so calling this method twice does not duplicate the
    // links.
    agreementText.setText("我已阅读并同意");
    agreementText.append(userAgreement);
    agreementText.append("、");
    agreementText.append(privacyPolicy);
    agreementText.append("和");
    agreementText.append(childrenPrivacy);

    // Without LinkMovementMethod the ClickableSpan taps are not delivered. The transparent
    // highlight hides the press background on the links.
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    agreementText.setHighlightColor(Color.TRANSPARENT);
  }

  /**
   * 发送验证码
   */
  public final void sendVerifyCode() {

    // Fails fast with a toast on an empty number or missing agreement, leaving sendingCode
    // untouched.
    String phoneNumber = phoneEditText.getText().toString();
    if (TextUtils.isEmpty(phoneNumber)) {
      Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
      return;
    }

    if (!agreed) {
      Toast.makeText(this, getResources().getString(R.string.read_and_agree), Toast.LENGTH_SHORT).show();
      return;
    }

    // This is set before the request so that repeated taps in onClick are rejected while it is in
    // flight.
    sendingCode = true;
    RequestBody requestBody = new JsonRequestBuilder()
        .put("mobile", phoneNumber)
        .put("smsTempCode", "SMS0008")
        .put("phoneAreaCode", String.valueOf(areaCode))
        .build();

    // The subscription is handed to addCallback on the base class rather than kept here.
    addCallback(RetrofitClient.getInstance().getApiService().getValidateCode(requestBody)
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(
              new HttpCallback<HttpResponse<String>>() {
                @Override
                public void onFailure(HttpResponse<String> response) {
                  // Each of the three outcomes clears sendingCode, so the next tap can request
                  // again.
                  sendingCode = false;
                  ToastUtil.showTextToastWithContext(LoginActivity.this,response.getMsgInfo());
                }

                @Override
                public void onSuccess(HttpResponse<String> response) {
                  sendingCode = false;
                  // The countdown starts only on success. After a failure countdown stays at 60,
                  // so the user may retry at once.
                  if (handler != null) {
                    handler.post(countdownRunnable); // 开始倒计时
                  }
                  ToastUtil.showTextToastWithContext(LoginActivity.this,response.getMsgInfo());
                }

                @Override
                public void onError() {
                  sendingCode = false;
                  dismissProgress();
                  ToastUtil.showTextToastWithContext(LoginActivity.this,"获取验证码失败");
                }
              }

        ));
  }

  /**
   * A status of 3 opens RetrievePasswordActivity and returns without saving a session or
   * finishing. Any other status saves the user, reports the device and toasts. The method opens
   * UserSetBabyActivity only when baby birthday and real name are both empty and sex is 0, then
   * finishes.
   */
  public final void handleLoginSuccess(LoginBean loginBean) {
    if (loginBean.getStatus() == 3) {
      RetrievePasswordActivity.startActivity(LoginActivity.this);
    } else {

      UserSession.saveUser(loginBean);
      saveUserId(loginBean.getUserId());
      ToastUtil.showTextToastWithContext(LoginActivity.this, getResources().getString(R.string.login_success));
      // All three conditions must hold. For example, a filled birthday with an empty name and sex
      // 0 skips the baby screen.
      if (TextUtils.isEmpty(loginBean.getBabyBirthday()) && TextUtils.isEmpty(loginBean.babyRealName) && loginBean.getSex() == 0) {
        UserSetBabyActivity.startActivity(LoginActivity.this, loginBean.getBabyName());
      }
      QuaneRaHelper.checkQuaneRa(LoginActivity.this);
      // finish removes this screen from the back stack, while any activity started just above
      // stays open.
      finish();
    }
  }

  /**
   * Follows the same status-3 rule as handleLoginSuccess. When the stored user has no phone, it
   * opens BindPhoneActivity with the third-party id and open type instead of showing the success
   * toast.
   */
  public final void handleThirdPartyLoginSuccess(LoginBean loginBean, String openId, String openType) {
    if (loginBean.getStatus() == 3) {
      RetrievePasswordActivity.startActivity(LoginActivity.this);
    } else {

      UserSession.saveUser(loginBean);
      saveUserId(loginBean.getUserId());
      dismissProgress();
      String tel = loginBean.getPhone();
      if (!TextUtils.isEmpty(tel)) {
        ToastUtil.showTextToastWithContext(LoginActivity.this, getResources().getString(R.string.login_success));
      } else {
        BindPhoneActivity.startActivity(LoginActivity.this, openId, openType);
      }
      QuaneRaHelper.checkQuaneRa(LoginActivity.this);
      finish();
    }
  }
  /**
   * Validates the number and then the code, in that order, so only the first missing field is
   * reported.
   */
  public final void loginByPhone() {
    String phoneNumber = phoneEditText.getText().toString();
    String magicCode = codeEditText.getText().toString();

    if (TextUtils.isEmpty(phoneNumber)) {
      Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.isEmpty(magicCode)) {
      Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
      return;
    }

    // Every callback below dismisses this progress, so it cannot stay on screen after the request
    // ends.
    showProgress("登录中...");

    // The phone number is sent as userName, and userPwd and userNick are sent as empty strings.
    RequestBody params = new JsonRequestBuilder()
        .put("userName", phoneNumber)
        .put("smsTempCode", "SMS0008")
        .put("smsCode", magicCode)
        .put("clientType", context.getResources().getString(R.string.clienttype))
        .put("userPwd", "")
        .put("userNick", "")
        .build();


     addCallback(RetrofitClient.getInstance().getApiService().loginByCode(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(
                new HttpCallback<HttpResponse<LoginBean>>() {
                  @Override
                  public void onFailure(HttpResponse<LoginBean> response) {
                      dismissProgress();
                    ToastUtil.showTextToastWithContext(LoginActivity.this,response.getMsgInfo());
                  }

                  @Override
                  public void onSuccess(HttpResponse<LoginBean> response) {
                        dismissProgress();
                    // A null body ends the flow silently: the progress is already gone and the
                    // screen stays open.
                    LoginBean bean = response.getBody();
                    if (bean != null) {
                      handleLoginSuccess(bean);
                    }
                  }

                  @Override
                  public void onError() {
                        dismissProgress();
                    ToastUtil.showTextToastWithContext(LoginActivity.this,"登录失败");
                  }
                }
            ));
  }

  public final void authorizeQq() {
    OpenRequest authRequest = new OpenRequest();
    // Each authorize call builds its own request, each paired with the matching result handler.
    authRequest.setPlatform(OpenRequest.QQ);
    // The listener only forwards to onQqAuthResult, which filters on the action.
    authRequest.setPlatformActionListener(result -> {
      onQqAuthResult(result);
    });
    // Starts the authorization flow with this activity. The outcome arrives later through the
    // listener, not as a return value.
    authRequest.authorize(this);
  }

  public final void authorizeWechat() {
    OpenRequest authRequest = new OpenRequest();
    authRequest.setPlatform(OpenRequest.WX);
     authRequest.setPlatformActionListener(result -> {
      onWechatAuthResult(result);
    });
    authRequest.authorize(this);
  }
  public final void authorizeWeibo() {
    OpenRequest authRequest = new OpenRequest();
    authRequest.setPlatform(OpenRequest.WEIBO);
    authRequest.setPlatformActionListener(result -> {
      onWeiboAuthResult(result);
    });
    authRequest.authorize(this);
  }


  /**
   * Posts the access token and openid. A reply with no body or no qqInfo is dropped after the
   * progress closes, and a usable reply continues with open type "1".
   */
  public final void loginWithQq(String access_token, String openid) {
    showProgress("登录中...");
    RequestBody requestBody = new JsonRequestBuilder()
        .put("accessToken", access_token)
        .put("clientType", getResources().getString(R.string.clienttype))
        .put("openid", openid)
        .build();
    addCallback(RetrofitClient.getInstance().getApiService().qqLogin(requestBody)
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(
            new HttpCallback<HttpResponse<LoginBean>>() {
              @Override
              public void onFailure(HttpResponse<LoginBean> errorResp) {
                  dismissProgress();
                // Failures are logged in full but the user sees only the generic login_error text,
                // unlike phone login, which shows the server message.
                Logger.debug(errorResp.toString());
                ToastUtil.showTextToastWithContext(LoginActivity.this, getResources().getString(R.string.login_error));
              }

              @Override
              public void onSuccess(HttpResponse<LoginBean> response) {
                dismissProgress();
                LoginBean loginBean = response.getBody();

                if (loginBean != null && loginBean.qqInfo != null) {
                  handleThirdPartyLoginSuccess(loginBean, loginBean.qqInfo.qqId, "1");
                }
              }

              @Override
              public void onError() {
                  dismissProgress();
                ToastUtil.showTextToastWithContext(LoginActivity.this, getResources().getString(R.string.login_error));
              }
            }
        ));
  }
  /**
   * Reports this device to the backend for the signed-in user.
   */
  public void saveUserId(String userId) {
    // Called right after UserSession.saveUser in both success paths.
    ApiClient.uploadDeviceInfo(userId);
  }

  /**
   * Unlike the other third-party logins, this method shows no progress before the request. A reply
   * continues with open type "2" only when wxInfo and its wxId are both non-null.
   */
  public final void loginWithWechat(String wxCode) {
    RequestBody requestBody = new JsonRequestBuilder()
        .put("code", wxCode)
        .put("clientType", getResources().getString(R.string.clienttype))
        .build();
    addCallback(RetrofitClient.getInstance().getApiService().wechatLogin(requestBody)
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(
            new HttpCallback<HttpResponse<LoginBean>>() {
              @Override
              public void onFailure(HttpResponse<LoginBean> errorResp) {
                      dismissProgress();
                Logger.debug(errorResp.toString());
                ToastUtil.showTextToastWithContext(LoginActivity.this, getResources().getString(R.string.login_error));
              }

              @Override
              public void onSuccess(HttpResponse<LoginBean> response) {
                  dismissProgress();
                LoginBean loginBean = response.getBody();

                if (loginBean != null && loginBean.wxInfo != null) {
                  String wxId = loginBean.wxInfo.wxId;
                  if (wxId != null) {
                    handleThirdPartyLoginSuccess(loginBean, wxId, "2");
                  }
                }
              }

              @Override
              public void onError() {
                dismissProgress();
                ToastUtil.showTextToastWithContext(LoginActivity.this, getResources().getString(R.string.login_error));
              }
            }
        ));
  }
  /**
   * Sends clientType as the literal "0", where the other logins read R.string.clienttype. It
   * continues with weboInfo.weboId and open type "3".
   */
  public final void loginWithWeibo(String access_token, String uid) {
    showProgress("登录中...");
    RequestBody requestBody = new JsonRequestBuilder()
        .put("accessToken", access_token)
        .put("clientType", "0")
        .put("uid", uid)
        .build();
    addCallback(RetrofitClient.getInstance().getApiService().weiboLogin(requestBody)
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(
            new HttpCallback<HttpResponse<LoginBean>>() {
              @Override
              public void onFailure(HttpResponse<LoginBean> errorResp) {
                      dismissProgress();
                Logger.debug(errorResp.toString());
                ToastUtil.showTextToastWithContext(LoginActivity.this,getResources().getString(R.string.login_error));
              }

              @Override
              public void onSuccess(HttpResponse<LoginBean> response) {
                      dismissProgress();
                LoginBean loginBean = response.getBody();
                if (loginBean != null && loginBean.weboInfo != null) {
                  handleThirdPartyLoginSuccess(loginBean, loginBean.weboInfo.weboId, "3");
                }
              }

              @Override
              public void onError() {
                  dismissProgress();
                ToastUtil.showTextToastWithContext(LoginActivity.this,getResources().getString(R.string.login_error));
              }
            }
        ));
  }

  @Override
  public void init(Bundle savedInstanceState) {
    // The bar is made white and translucent, so the layout draws underneath it.
    StatusBarUtils.setStatusBarColor(LoginActivity.this, "#FFFFFF");
    StatusBarUtils.setTranslucent(LoginActivity.this);

    View statusBarView = findViewById(R.id.viewStatusBar);
    // The spacer view is sized to the status-bar height so that content starts below the
    // translucent bar.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getApplicationContext()));
    statusBarView.setLayoutParams(layoutParams);

    areaCodeText = findViewById(R.id.tvPlaneCode);
    // This shows "+86" on first launch.
    areaCodeText.setText("+" + areaCode);
    areaCodeText.setOnClickListener(this);
    sendCodeText = findViewById(R.id.codeTextView);
    sendCodeText.setOnClickListener(this);

    agreementText = findViewById(R.id.tvAgreement);
    // Runs only after agreementText is bound, because it writes into that view.
    setupAgreementText();

    passwordLoginText = findViewById(R.id.tv_pwd);
    passwordLoginText.setOnClickListener(this);


    phoneEditText = findViewById(R.id.editPhone);
    codeEditText = findViewById(R.id.pinEntryEditText);
    passwordVisibilityIcon = findViewById(R.id.ivPwdVisible);
    // 返回按钮
    findViewById(R.id.btnBackPop).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackClick(v);
      }
    });
    //create our states
    int[][] states = new int[][]{
        new int[]{android.R.attr.state_selected}, // selected
        new int[]{android.R.attr.state_active},   // active
        new int[]{android.R.attr.state_focused},  // focused
        new int[]{-android.R.attr.state_focused}, // unfocused
    };

    // colors for each state
    int[] colors = new int[]{
        ContextCompat.getColor(this, R.color.colorPrimary),
        ContextCompat.getColor(this, R.color.colorPrimary),
        Color.BLACK,
        Color.GRAY       // unfocused
    };

    ColorStateList colorStateList = new ColorStateList(states, colors);

    codeEditText.setPinLineColors(colorStateList);

    loginButton = findViewById(R.id.btnLogin);
    wechatLoginIcon = findViewById(R.id.ivWeiXinLogin);
    qqLoginIcon = findViewById(R.id.ivQQLogin);
    weiboLoginIcon = findViewById(R.id.ivWeiboLogin);

    loginButton.setOnClickListener(this);
    // Each icon repeats the agreement check that onClick applies to the login button.
    wechatLoginIcon.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
          if (agreed) {
            authorizeWechat();
          } else {
            Toast.makeText(LoginActivity.this,getResources().getString(R.string.read_and_agree), Toast.LENGTH_SHORT).show();
          }
      }
    });
    qqLoginIcon.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
          if (agreed) {
            authorizeQq();
          } else {
            Toast.makeText(LoginActivity.this,getResources().getString(R.string.read_and_agree), Toast.LENGTH_SHORT).show();
          }
      }
    });
    weiboLoginIcon.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
          if (agreed) {
            authorizeWeibo();
          } else {
            Toast.makeText(LoginActivity.this,getResources().getString(R.string.read_and_agree), Toast.LENGTH_SHORT).show();
          }
      }
    });
    // 切换是否同意协议
    passwordVisibilityIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tap flips agreed and swaps the icon to match the new value.
        if (agreed) {
          agreed = false;
          passwordVisibilityIcon.setImageResource(R.drawable.ic_eye_closed);
        } else {
          agreed = true;
          passwordVisibilityIcon.setImageResource(R.drawable.ic_eye);
        }
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Area results replace areaCode with the "code" extra when the result is OK. Other result
    // codes leave the previous area code in place.
    if (requestCode == areaRequestCode) {
      if (resultCode == Activity.RESULT_OK) {
        areaCode = data.getStringExtra("code");
        areaCodeText.setText("+".concat(areaCode));
      }
    } else if (requestCode == loginRequestCode) {
      // 处理密码登录返回的结果
      if (resultCode == Activity.RESULT_OK) {
        // The password screen returns a Serializable LoginBean under "Login". It is handled
        // exactly like a phone-code login.
        LoginBean loginBean = (LoginBean) data.getSerializableExtra("Login");
        if (loginBean != null) {
          handleLoginSuccess(loginBean);
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    // The keyboard is hidden for every tap, before dispatching on the view id.
    KeyboardUtils.hideSoftInput(phoneEditText);
    KeyboardUtils.hideSoftInput(codeEditText);
    int id = v.getId();
    if (id == R.id.btnLogin) {
      if (agreed) {
        loginByPhone();
      } else {
        Toast.makeText(LoginActivity.this,getResources().getString(R.string.read_and_agree), Toast.LENGTH_SHORT).show();
      }
    } else if (id == R.id.codeTextView) {
      // A new code is requested only while no countdown is running and no request is pending. This
      // keeps repeated taps from starting a second, overlapping countdown.
      if (countdown == 60 && !sendingCode) {
        sendVerifyCode();
      }
    } else if (id == R.id.tv_pwd) {
      // Opening password login is not gated by agreed.
      Intent intent = new Intent(LoginActivity.this, LoginByPasswordActivity.class);
      startActivityForResult(intent, loginRequestCode);

    } else if (id == R.id.tvPlaneCode) {
      Intent intent = new Intent(LoginActivity.this, SelectPhoneAreaActivity.class);
      startActivityForResult(intent, areaRequestCode);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public void onDestroy() {
    // Dropping pending ticks stops countdownRunnable from writing to sendCodeText after the
    // activity is destroyed.
    handler.removeCallbacks(countdownRunnable);
    super.onDestroy();
  }

  /**
   * 用户协议点击事件
   */
  public class UserAgreementSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
      // Opens WebPageActivity with a title from resources and a fixed page address.
      String thirdTitle = getResources().getString(R.string.user_agreement);
      WebPageActivity.launch(LoginActivity.this, thirdTitle, "https://h5.example/app/UserAgreement/");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      // Draws the link in the blue_downname color with no underline. The other two spans style
      // their links the same way.
      ds.setColor(getResources().getColor(R.color.blue_downname));
      ds.setUnderlineText(false);
    }
  }

  /**
   * 隐私政策点击事件
   */
  public class PrivacyPolicySpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
      // Follows the same pattern as the user agreement span, with its own title resource and page.
      String thirdTitle = getResources().getString(R.string.user_private);
      WebPageActivity.launch(LoginActivity.this, thirdTitle, "https://h5.example/app/MainPrivacyPolicy/android/");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(getResources().getColor(R.color.blue_downname));
      ds.setUnderlineText(false);
    }
  }

  /**
   * 儿童个人信息保护政策点击事件
   */
  public class ChildrenPrivacySpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
      // Follows the same pattern, using the app_and_child_private title.
      String thirdTitle = getResources().getString(R.string.app_and_child_private);
      WebPageActivity.launch(LoginActivity.this, thirdTitle, "https://h5.example/app/ChildrenPrivacy/");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(getResources().getColor(R.color.blue_downname));
      ds.setUnderlineText(false);
    }
  }
}
