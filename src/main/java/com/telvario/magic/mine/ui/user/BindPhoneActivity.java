/*
 * A screen for changing or binding the account phone number with an SMS code. The type value picks
 * the mode: "0" changes the number, "-1" binds it, and "1", "2" or "3" bind after a third-party
 * sign-in and send openId with the request. initViews adapts the toolbar, back control and invite
 * field to the mode. sendSmsCode remembers the number and runs a 60-second countdown. bindPhone
 * requires that same number, posts the request, saves any returned login, and either finishes with
 * RESULT_OK or, for the third-party modes, returns to the main screen.
 */
package com.telvario.magic.mine.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ScreenUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.LoginBean;
import com.telvario.magic.mine.R;

import user.UserSession;

import api.ApiClient;

import java.util.HashMap;

import network.ResultObserver;
import http.HttpCallback;

@Route(path = "/moduleMine/bindPhone")
public class BindPhoneActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Starts as "0" and may be overwritten by the ARouter injector with the "type" extra. init
     * also reads that extra directly and maps null or empty back to "0".
     */
    @Autowired()
    public String type = "0";

    public TextView codeTextView;
    public EditText phoneEdit;
    public EditText codeEdit;
    public EditText inviteEdit;
    public FrameLayout inviteLayout;
    public Button confirmButton;

    public TextView titleTextView;
    public TextView rightTextView;

    /**
     * Null until a code is requested. A bind attempt before that fails the number check, because
     * TextUtils.equals of a non-empty string and null is false.
     */
    public String phoneNumber;
    public String openId=null;

    /**
     * With no extras, init keeps type at its default, so the screen opens in change-number mode
     * ("0").
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Used for the third-party modes. openId is read back in init only because the "type" key is
     * present too.
     */
    public static void startActivity(Activity activity,String openId,String type) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("openId",openId);
        intent.putExtra("type",type);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // openId is read only when a "type" extra exists; otherwise it stays null.
        if (getIntent().getExtras()!=null &&  getIntent().getExtras().containsKey("type")){
            type = getIntent().getStringExtra("type");
            openId = getIntent().getStringExtra("openId");
        }
        // A null or empty type, such as a null set by the injector, falls back to "0".
        if (TextUtils.isEmpty(type)){
            type = "0";
        }
        initViews();
    }

    /**
     * Remembers the number the code was sent to, and bindPhone requires the same number. The
     * 60-second countdown starts before the request and stops if sending fails.
     */
    public final void sendSmsCode() {
        phoneNumber = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        countDownTimer.start();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("smsTempCode", "SMS0002");
        map.put("parms","");
        addCallback(ApiClient.getMineService().sendSmsCode(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<Object>() {
                    @Override
                    public void onData(Object data) {
                        Toast.makeText(BindPhoneActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestError(HttpException exception) {
                        // CountDownTimer.cancel does not call onFinish, so it is called by hand to
                        // restore the label and re-enable the send button.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        Toast.makeText(BindPhoneActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Checks run in order: empty phone, empty code, then whether the phone matches the number the
     * last code was sent to. Example: a code requested for number A, then the field edited to B,
     * stops at the mismatch toast and sends nothing.
     */
    public final void bindPhone() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.equals(phone, phoneNumber)) {
            Toast.makeText(this, "获取验证码的手机号和该手机号不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        showToast("请稍后");
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserSession.getUserId());
        map.put("mobile", phone);
        map.put("smsTempCode", "SMS0002");
        map.put("smsCode", code);
        map.put("clientType", getResources().getString(R.string.clientType));
        // The invite code is sent only when the field holds at least one character.
        if (inviteEdit.getText().toString().length() > 0) {
            map.put("inviteCode", inviteEdit.getText().toString());
        }

        // Types "1", "2" and "3" send openId under qqOpenId, wxOpenId and wbOpenId respectively.
        // Types "0" and "-1" send no openId.
        if (!TextUtils.isEmpty(type) && type.equals("1")){
            map.put("qqOpenId",openId);
        }
        if (!TextUtils.isEmpty(type) && type.equals("2")){
            map.put("wxOpenId",openId);
        }
        if (!TextUtils.isEmpty(type) && type.equals("3")){
            map.put("wbOpenId",openId);
        }
        addCallback(ApiClient.getMineService().bindUserMobile(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<LoginBean>>() {
                    @Override
                    public void onFailure(HttpResponse<LoginBean> response) {
                        setRefreshEnabled();
                    }

                    @Override
                    public void onSuccess(HttpResponse<LoginBean> body) {
                        setRefreshEnabled();
                        LoginBean loginBean = body.getBody();
                        // The session is replaced only when the response carries both a non-empty
                        // userId and a non-empty token; otherwise the current session stays.
                        if (loginBean != null && !TextUtils.isEmpty(loginBean.getUserId()) && !TextUtils.isEmpty(loginBean.getToken())) {
                            UserSession.saveUser(loginBean);
                        }
                        // Type "0" shows the changed toast and sets RESULT_OK. "-1" shows the
                        // bound toast and sets RESULT_OK. "1", "2" and "3" show the bound toast
                        // and open the main screen. finish runs in every case.
                        if (!TextUtils.isEmpty(type) && type.equals("0")){
                            Toast.makeText(BindPhoneActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                        }else{
                            Toast.makeText(BindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            if (!TextUtils.isEmpty(type) && (type.equals("1") || type.equals("2") || type.equals("3"))){
                                // Go back to the main screen after a third-party bind
                                Intent intent = null;
                                try {
                                    // The main activity is looked up by class name at run time.
                                    // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an
                                    // existing instance, and index 0 is passed as an extra.
                                    intent = new Intent(BindPhoneActivity.this, Class.forName("com.telvario.magic.ui.main.MainActivity"));
                                } catch (ClassNotFoundException e) {
                                }
                                intent.putExtra("index", 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }else{
                                setResult(RESULT_OK);
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onError() {
                        setRefreshEnabled();
                    }
                }));
    }

    @SuppressLint("SetTextI18n")
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeTextView.setText(millisUntilFinished / 1000 + "s");
            codeTextView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            codeTextView.setText("获取验证码");
            codeTextView.setEnabled(true);
        }
    };


    /**
     * Sets the toolbar text. "0" and "-1" have titles; every other type gets a string of spaces.
     */
    public final String getToolbarTitle() {
        if (!TextUtils.isEmpty(type) && type.equals("0")){
            return "修改手机号码";
        } else if (!TextUtils.isEmpty(type) && type.equals("-1")) {
            return "绑定手机号码";
        }else{
            return "      ";
        }
    }

    public final boolean handleBackPressed() {
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In the third-party modes (type not empty, "0" or "-1"), a back key release is consumed.
        // Returning true without calling super stops the default back handling, so the user leaves
        // through the right-hand text instead.
        if (!TextUtils.isEmpty(type) && !type.equals("0") && !type.equals("-1") && keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackPressed();
        }
        return super.onKeyUp(keyCode, event);
    }


    public void initViews() {
        // Sizes the status-bar spacer to the device's status-bar height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        findViewById(R.id.view_status_bar).setLayoutParams(params);

        TextView toolbarTextView = ((TextView) findViewById(R.id.textView_toolbar));
        if (toolbarTextView != null) {
            toolbarTextView.setText(getToolbarTitle());
        }
        codeTextView = findViewById(R.id.textView_code);
        phoneEdit = findViewById(R.id.editText_phone);
        codeEdit = findViewById(R.id.editText_code);
        inviteEdit = findViewById(R.id.editText_invite);
        inviteLayout = findViewById(R.id.layout_invite);
        confirmButton = findViewById(R.id.button_confirm);
        titleTextView = findViewById(R.id.textView_title);
        rightTextView = findViewById(R.id.tv_right);
        ImageView backView = findViewById(R.id.imageButton_back);
        codeTextView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        // In change or bind mode ("0", "-1" or empty), the back icon closes the screen and the
        // right-hand text is hidden. In the third-party modes, the back icon is hidden, the invite
        // field and title are shown, the toolbar elevation is removed, and the right-hand text
        // stays visible as the way out.
        if (TextUtils.isEmpty(type) || type.equals("0") || type.equals("-1")) {

            backView.setOnClickListener(this);
            rightTextView.setVisibility(View.GONE);

        } else {
            backView.setVisibility(View.GONE);
            inviteLayout.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);
            FrameLayout fragmentToolbar = findViewById(R.id.fragment_toolbar);
            fragmentToolbar.setElevation(0);
        }

    }

    @Override
    public void finish() {
        // Every exit path calls finish. Cancelling the timer here stops any further ticks from
        // updating the label after the screen closes.
        super.finish();
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View view) {
        // Both tv_right and the back icon only finish. Each is reachable in one mode only: the
        // back icon has a listener only in modes "0" and "-1", and tv_right is visible only in the
        // others.
        if (view.getId() == R.id.textView_code) {
            sendSmsCode();
        } else if (view.getId() == R.id.button_confirm) {
            bindPhone();
        } else if (view.getId() == R.id.tv_right) {
            finish();
        } else if (view.getId() == R.id.imageButton_back) {
            finish();
        }
    }

    @Override
    public void loadData() {

    }
}
