/*
 * A settings screen that shows account rows according to login state and sends each tap to another
 * screen, a web page, the logout flow or the parental-guard screens. initViews binds the views and
 * listeners and switches the login-dependent rows. It runs from init and again from every
 * onResume, so a login or account change made on a screen opened from here shows when the user
 * returns. Logout asks for confirmation, then calls the logout API. On success it stops
 * QuaneRaService, clears the session, resets the stored colour preferences and finishes with
 * RESULT_OK so the caller can refresh.
 */
package com.telvario.magic.mine.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.BaseApplication;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.module.quaneRa.QuaneRaOpenActivity;
import com.telvario.common.module.quaneRa.QuaneRaUpdateActivity;
import com.telvario.common.module.quaneRa.service.QuaneRaService;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.user.UserInfoActivity;

import prefs.AppPreferences;

import user.UserSession;

import dialog.AlertDialogBuilder;

import api.ApiClient;

import quanera.QuaneRaPrefs;

import com.telvario.play.net.MgtvObserver;

import com.telvario.play.net.MgtvResponse;

/**
 * 设置界面
 */
public class SetActivity extends BaseViewActivity implements View.OnClickListener {
    public TextView editUserInfoText;
    public TextView testText;
    public FrameLayout testLayout;
    public TextView changePasswordText;
    public View changePasswordView;
    public TextView closeAccountText;
    public TextView aboutText;
    public TextView agreementText;
    public TextView policyText;
    public Button logoutButton;

    /**
     * Starts with request code 0. The caller receives RESULT_OK only from the successful-logout
     * path in showLogoutDialog; leaving by back gives the default result.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SetActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.fitsSystemWindows(true).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).navigationBarColor(Color.parseColor("#f2f3f6"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * Sets the title and a white title-bar background before initViews, which needs the inflated
     * layout from getLayoutId.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("设置");
        getTitleBarView().setBackgroundColor(ContextCompat.getColor(this , R.color.white));
        initViews();
    }

    /**
     * Can run many times per instance (init plus each onResume). Repeating it is harmless because
     * setOnClickListener replaces the previous listener and each visibility is set explicitly in
     * both branches.
     */
    public void initViews() {
        editUserInfoText = findViewById(R.id.edit_user_info);
        changePasswordText = findViewById(R.id.textView_change_password);
        aboutText = findViewById(R.id.textView_about);
        agreementText = findViewById(R.id.textView_agreement);
        policyText = findViewById(R.id.textView_policy);
        closeAccountText = findViewById(R.id.textView_close_account);
        testLayout = findViewById(R.id.layout_test);
        testText = findViewById(R.id.textView_test);
        logoutButton = findViewById(R.id.button_out);
        changePasswordView = findViewById(R.id.view_change_password);
        editUserInfoText.setOnClickListener(this);
        changePasswordText.setOnClickListener(this);
        closeAccountText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        policyText.setOnClickListener(this);
        aboutText.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        testText.setOnClickListener(this);
        findViewById(R.id.textView_contact).setOnClickListener(this);
        findViewById(R.id.textView_operation).setOnClickListener(this);
        findViewById(R.id.textView_policy_setting).setOnClickListener(this);
        findViewById(R.id.tv_parent_guard).setOnClickListener(this);
        changePasswordText.setOnClickListener(this);

        // The test entry is hidden on every call, whatever the login state.
        testLayout.setVisibility(View.GONE);

        // When logged out, the edit-profile, change-password (with its divider) and close-account
        // rows are hidden, and the bottom button becomes a white-on-blue login prompt. When logged
        // in, those rows come back and the button shows the logout text in grey on the red
        // selector. Both branches set every one of these views, so a change in either direction
        // between resumes is reflected.
        if (!UserSession.isLogin()) {
            editUserInfoText.setVisibility(View.GONE);
            logoutButton.setText("请登录");
            logoutButton.setTextColor(Color.WHITE);
            logoutButton.setBackground(getResources().getDrawable(R.drawable.shape_btn_blue_bg));
            changePasswordText.setVisibility(View.GONE);
            closeAccountText.setVisibility(View.GONE);
            changePasswordView.setVisibility(View.GONE);
        }else {
            editUserInfoText.setVisibility(View.VISIBLE);
            logoutButton.setText("退出登录");
            logoutButton.setTextColor(Color.rgb(147, 147, 147));
            logoutButton.setBackground(getResources().getDrawable(R.drawable.selector_red_60dp));
            changePasswordText.setVisibility(View.VISIBLE);
            closeAccountText.setVisibility(View.VISIBLE);
            changePasswordView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    public final void runTest() {
    }

    public final void showLogoutDialog() {
        // The dialog opens only when UserSession.checkLogin(true) returns true. The check is
        // repeated when the confirm button is tapped, so a session that ended while the dialog was
        // open sends no request.
        if (UserSession.checkLogin(true)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this)
                    .build()
                    .setMessage("确定退出登录吗？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserSession.checkLogin(true)) {
                                // The progress message shown here is followed by setRefreshEnabled
                                // on both the success and the error path.
                                showToast("退出登录中");
                                // The subscription is passed to addCallback below so that the base
                                // activity holds it along with its other requests.
                                MgtvObserver<MgtvResponse<Object>> request = ApiClient.getGoService().logout()
                                        .compose(RxSchedulers.applySchedulers())
                                        .subscribeWith(new MgtvObserver<MgtvResponse<Object>>() {
                                            @Override
                                            public void onSuccess(MgtvResponse<Object> o) {
                                                Toast.makeText(SetActivity.this,"退出成功",Toast.LENGTH_SHORT).show();
                                                stopService(new Intent(SetActivity.this, QuaneRaService.class));
                                                UserSession.logout();
                                                AppPreferences.getInstance(getApplicationContext()).setThemeColor("FFFFFFFF");
                                                AppPreferences.getInstance(getApplicationContext()).putString("leftWorkColor","FFFFFF");
                                                AppPreferences.getInstance(getApplicationContext()).putString("rightIconColor","FFFFFF");
                                                AppPreferences.getInstance(getApplicationContext()).putString("selectBlackColor","FFFFFF");
                                                AppPreferences.getInstance(getApplicationContext()).putString("selectIconColor","FFFFFF");
                                                AppPreferences.getInstance(getApplicationContext()).putString("selectWorkColor","FFFFFF");
                                                AppPreferences.getInstance(getApplicationContext()).putString("tagBlackColor","FFFFFF");
                                                AppPreferences.getInstance(getApplicationContext()).putString("tagWorkColor","FFFFFF");
                                                setRefreshEnabled();
                                                setResult(RESULT_OK);
                                                finish();
                                            }

                                            @Override
                                            public void onFail(boolean expired, int code, String msg) {
                                                onError(msg, msg);
                                            }

                                            @Override
                                            public void onError(String msg, String localizeMsg) {
                                                Toast.makeText(SetActivity.this,"退出失败",Toast.LENGTH_SHORT).show();
                                                setRefreshEnabled();
                                            }
                                        });
                                addCallback(request);
                            }
                        }
                    });
            // The cancel button has an empty handler and does nothing itself.
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            builder.show();
        }
    }

    /**
     * Opens the in-app web page through the ARouter path "/web/web", passing the URL as "webUrl"
     * and "share" as "0". No result is expected.
     */
    public final void openWebPage(String url) {
        ARouter.getInstance().build("/web/web").withString("webUrl", url).withString("share", "0").navigation();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Only edit-profile re-checks login here; the change-password
        // and close-account rows are not guarded because initViews hides them when logged out.
        int id = v.getId();
        if (id == R.id.edit_user_info) {
            if (UserSession.checkLogin(true)){
                UserInfoActivity.startActivity(this);
            }
        } else if (id == R.id.textView_change_password) {
            AlterPasswordActivity.startActivity(this);
        } else if (id == R.id.textView_close_account) {
            CloseAccountActivity.launch(this);
        } else if (id == R.id.textView_about) {
            AboutActivity.startActivity(this);
        } else if (id == R.id.textView_agreement) {
            openWebPage("https://web.example/app/UserAgreement/");
        } else if (id == R.id.textView_policy) {
            openWebPage("https://web.example/app/MainPrivacyPolicy/android/");
        } else if (id == R.id.textView_operation) {
            openWebPage("https://web.example/app/Cooperation/");
        } else if (id == R.id.textView_contact) {
            openWebPage("https://web.example/app/CustomerService/");
        } else if (id == R.id.textView_policy_setting) {
            PolicySetActivity.launch(this);
        } else if (id == R.id.textView_test) {
            runTest();
        } else if (id == R.id.button_out) {
            showLogoutDialog();
        }else if (id == R.id.tv_parent_guard){
            // Reads the parental-guard flag through the application instance. If it is on, the
            // update screen opens; otherwise the screen that turns it on opens.
            if (QuaneRaPrefs.isQuaneRaOpen(BaseApplication.Companion.getInstance())) {
                QuaneRaUpdateActivity.launch();
            } else {
                QuaneRaOpenActivity.launch();
            }
        }
    }
}
