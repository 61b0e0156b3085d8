/*
 * Lets the user type a redemption code and submit it to the server, then reports the result with a
 * toast. The activate button trims the input and rejects an empty string locally. Otherwise
 * redeemCode shows a "验证中" toast, sends the request through ApiClient, and registers the
 * subscription with addCallback. The reply's status picks the message.
 */
package com.telvario.magic.mine.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.base.ActivityConfig;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.ExChangeCodeBean;

import app.util2.ToastUtil;

import api.ApiClient;

import com.telvario.play.net.MgtvObserver;
import com.telvario.play.net.MgtvResponse;


/**
 * 兑换码激活
 */
public class RedemptionCodeActivity extends BaseViewActivity {

    /**
     * Read on each tap; leading and trailing spaces are trimmed before the empty check.
     */
    public EditText codeInput;
    public TextView activateButton;

    /**
     * Plain launch with no extras; the activity needs no input to start.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, RedemptionCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redemption_code;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.setStatusBarDarkFont(true).setFitsSystemWindows(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("兑换码");
        initViews();
    }

    @Override
    public void loadData() {

    }

    public void initViews() {
        codeInput = findViewById(R.id.et_code);
        activateButton = findViewById(R.id.tv_activate);
        // A blank or all-space entry shows "请输入兑换码" and sends nothing.
        activateButton.setOnClickListener(v -> {
            String code =  codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(this, 0, "请输入兑换码");
            } else {
                //请求接口
                redeemCode(code);
            }
        });
    }

    /**
     * Sends the code as the query parameter "code". The subscription goes through addCallback,
     * and every outcome calls setRefreshEnabled.
     */
    public final void redeemCode(String code) {
        // A toast is shown at the start of the request; each callback below calls
        // setRefreshEnabled before its own message.
        showToast("验证中");
        // applySchedulers is applied before subscribing, and the observer is handed to
        // addCallback.
        addCallback(ApiClient.getGoService().exchangeRedeemCode(code)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new MgtvObserver<MgtvResponse<ExChangeCodeBean>>() {

                    @Override
                    public void onFail(boolean expired, int errorCode, String msg) {
                        setRefreshEnabled();
                        ToastUtil.showToast(RedemptionCodeActivity.this, 0, "激活失败");
                    }

                    @Override
                    public void onSuccess(MgtvResponse<ExChangeCodeBean> r) {
                        setRefreshEnabled();
                        // A response that is not a success shows the generic "激活失败", whatever its
                        // data holds.
                        if (r.isSuccess()) {
                            ExChangeCodeBean bean = r.data;
                            // Status 1 shows success with the ic_delete_success icon. Status 2
                            // means the code was already used and 3 means it expired. Any other
                            // value shows "激活失败".
                            if (bean.getStatus() == 1) {
                                ToastUtil.showToast(RedemptionCodeActivity.this, R.drawable.ic_delete_success, "激活成功");
                            } else if (bean.getStatus() == 2) {
                                ToastUtil.showToast(RedemptionCodeActivity.this, 0, "激活码已使用");
                            } else if (bean.getStatus() == 3) {
                                ToastUtil.showToast(RedemptionCodeActivity.this, 0, "激活码已过期");
                            } else {
                                ToastUtil.showToast(RedemptionCodeActivity.this, 0, "激活失败");
                            }
                        } else {
                            ToastUtil.showToast(RedemptionCodeActivity.this, 0, "激活失败");
                        }
                    }

                    @Override
                    public void onError(String msg, String localizedMsg) {
                        setRefreshEnabled();
                        ToastUtil.showToast(RedemptionCodeActivity.this, 0, "激活失败");
                    }
                }));
    }
}
