/*
 * Shows a charge passed in through startPayPage and pays for it with Alipay or WeChat Pay.
 * initData reads the four extras. initViews then binds the views, selects Alipay by default and
 * hides the WeChat option when the charge name contains 连续. Payment starts from the confirm button
 * of the agreement dialog, through AutoRenewDialogCallback, which reads the selected option.
 * requestPay posts the charge, then either opens the returned agreementUrl or hands the returned
 * orderInfo to OpenRequest. A successful pay result marks the session as VIP and closes the page.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DensityUtils;
import app.util.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.module.web.WebPageActivity;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtils;

import app.util2.ToastUtil;

import dialog.AgreementDialog;

import app.ApiUrls;

import java.util.HashMap;

import user.UserSession;

import app.share.OpenRequest;
import app.share.OpenResponse;

public class PayInfoActivity extends BaseViewActivity {

    public String chargeName;
    public String chargePrice;
    /**
     * Taken from the order_id extra, which startPayPage fills from its orgId argument, and sent
     * under the orgId key.
     */
    public String orderId;
    /**
     * Taken from the charge_id extra, which startPayPage fills from its vipCode argument.
     */
    public String chargeId;

    public AppCompatTextView priceText;
    public AppCompatTextView wechatText;
    public AppCompatTextView alipayText;
    public AppCompatTextView agreementText;
    public AppCompatTextView productNameText;
    public AppCompatImageView wechatIcon;
    public AppCompatImageView alipayIcon;
    public AppCompatImageView wechatCheck;
    public AppCompatImageView alipayCheck;
    /**
     * Hidden for charges whose name contains 连续, which leaves Alipay as the only choice.
     */
    public ConstraintLayout wechatOption;
    /**
     * AutoRenewDialogCallback reads this view's selected state to choose the payment channel.
     */
    public ConstraintLayout alipayOption;

    /**
     * Immersive mode and fitting to system windows are off and the status bar is painted black.
     * initViews offsets the back button by the status bar height to match.
     */
    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.setImmersive(false).setFitsSystemWindows(false);
        StatusBarUtils.setStatusBarColor(this, R.color.black);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAlipaySelected(View v) {
        selectPayType(true);
    }

    private void onWechatSelected(View v) {
        selectPayType(false);
    }

    /**
     * Opens the auto-renewal terms in the in-app web page.
     */
    private void openAutoRenewAgreement(View v) {
        WebPageActivity.launch(
                this,
                "自动续费协议",
                "https://www.company.example/app/AutomaticRenewal/"
        );
    }

    /**
     * Payment goes ahead only when the user confirms this dialog. AutoRenewDialogCallback then
     * calls requestPay.
     */
    private void showAutoRenewDialog(View v) {
        new AgreementDialog(this)
                .setMessage("我已阅读并同意《自动续费服务条款》")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setCallback(new AutoRenewDialogCallback(this))
                .show();
    }

    /**
     * Static entry point that lets AutoRenewDialogCallback reach requestPay. getAlipayOption below
     * serves the same caller.
     */
    public static void requestPayWithType(PayInfoActivity activity, boolean isAlipay) {
        activity.requestPay(isAlipay);
    }

    public static ConstraintLayout getAlipayOption(PayInfoActivity activity) {
        return activity.alipayOption;
    }

    /**
     * The four extra keys must match the ones initData reads. chargeName must not be null, because
     * initViews calls contains on it.
     */
    public static void startPayPage(Context context, String chargeName, String chargePrice, String orgId, String vipCode){
        Intent intent = new Intent(context,PayInfoActivity.class);
        intent.putExtra("charge_name", chargeName);
        intent.putExtra("charge_price", chargePrice);
        intent.putExtra("order_id", orgId);
        intent.putExtra("charge_id", vipCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        chargeName = getIntent().getStringExtra("charge_name");
        chargePrice = getIntent().getStringExtra("charge_price");
        orderId = getIntent().getStringExtra("order_id");
        chargeId = getIntent().getStringExtra("charge_id");
        // Views are bound only after the extras are read, because initViews uses chargeName and
        // chargePrice.
        initViews();
    }

    public final void initViews() {
        priceText = findViewById(R.id.tv_price);
        wechatText = findViewById(R.id.tv_wechat_text);
        alipayText = findViewById(R.id.tv_alipay_text);
        agreementText = findViewById(R.id.tv_agreement);
        wechatIcon = findViewById(R.id.iv_wechat);
        alipayIcon = findViewById(R.id.iv_alipay);
        wechatCheck = findViewById(R.id.iv_wechat_check);
        alipayCheck = findViewById(R.id.iv_alipay_check);
        wechatOption = findViewById(R.id.layout_wechat);
        alipayOption = findViewById(R.id.layout_alipay);
        productNameText = findViewById(R.id.tv_product_name);
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementText.getPaint().setAntiAlias(true);

        AppCompatImageView backImage = findViewById(R.id.iv_back);
        // Top margin is the status bar height plus 25dp. For example, a 72px status bar at density
        // 3 gives 72 + 75 = 147px.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        int margin = StatusBarUtils.getStatusBarHeight()+ DensityUtils.dp2px(25.0F);
        params.setMargins(DensityUtils.dp2px(20.0F),margin,0,0);
        findViewById(R.id.btn_pay).setOnClickListener(this::onBackClick);
        alipayOption.setOnClickListener(this::onAlipaySelected);
        wechatOption.setOnClickListener(this::onWechatSelected);

        // The WeChat option is hidden here, and the following selectPayType(true) keeps Alipay
        // selected in either case.
        if (chargeName.contains("连续")) {
            wechatOption.setVisibility(View.GONE);
        }
        selectPayType(true);
        productNameText.setText(chargeName);
        // The price string is shown unchanged after the ¥ sign, so 30 becomes ¥30.
        priceText.setText("¥"+chargePrice);
        agreementText.setOnClickListener(this::openAutoRenewAgreement);
        findViewById(R.id.tv_agreement_title).setOnClickListener(this::showAutoRenewDialog);
    }

    /**
     * Posts the charge together with the chosen channel, then starts the matching payment from the
     * server's response.
     */
    public final void requestPay(boolean isAlipay){
        // Shown before the request. Both callbacks call setRefreshEnabled first.
        showLoading();
        HashMap<String,String>map = new HashMap<>();
        map.put("chargeType","ANDROID");
        map.put("orgId",orderId);
        // ALIPAY or WECHATPAY, following the isAlipay flag.
        map.put("cashType",isAlipay ? "ALIPAY": "WECHATPAY");
        map.put("chargeId",chargeId);

        HttpUtils.post(this, ApiUrls.getBaseUrl(), map, new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(String message) {
                setRefreshEnabled();
                // A failure with an empty message shows nothing.
                if (!TextUtils.isEmpty(message)){
                    Toast.makeText(MagicApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onSuccess(String message) {
                setRefreshEnabled();

                // orderInfo is read for both channels but is used only when OpenRequest performs a
                // direct payment.
                JSONObject json = JSON.parseObject(message);
                String orderInfo = json.getString("orderInfo");
                //支付宝自动续费
                if (isAlipay) {
                    String agreementUrl = json.getString("agreementUrl");
                    // When agreementUrl is present, Alipay goes through that link in an external
                    // viewer instead of a direct payment, and no result listener is set on this
                    // path.
                    if (!TextUtils.isEmpty(agreementUrl)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(agreementUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Without agreementUrl, Alipay pays directly with orderInfo, and
                        // onAlipayPayResult handles the outcome.
                        OpenRequest payManager = new OpenRequest();
                        payManager.setPlatform(105);
                        payManager.setOrderInfo(orderInfo);
                        payManager.setPlatformActionListener(this::onAlipayPayResult);
                        payManager.pay(PayInfoActivity.this);
                    }
                } else {
                    // WeChat Pay always pays directly with orderInfo.
                    OpenRequest payManager = new OpenRequest();
                    payManager.setPlatform(102);
                    payManager.setOrderInfo(orderInfo);
                    payManager.setPlatformActionListener(this::onWechatPayResult);
                    payManager.pay(PayInfoActivity.this);
                }

            }

            // Success requires both the pay action and result 1. Anything else, including other
            // actions, is reported as a failure and the page stays open.
            private void onWechatPayResult(OpenResponse v) {
                if (v.action == OpenRequest.ACTION_PAY && v.result == 1){
                    ToastUtil.showTextToastWithContext(PayInfoActivity.this, "支付成功");
                    UserSession.setVip(true);
                    finish();
                }else {
                    ToastUtil.showTextToastWithContext(PayInfoActivity.this, "支付失败");
                }
            }

            // Uses the same success rule as onWechatPayResult: VIP is set and the page closes only
            // when the action is pay and the result is 1.
            private void onAlipayPayResult(OpenResponse v) {
                if (v.action == OpenRequest.ACTION_PAY && v.result == 1){
                    ToastUtil.showTextToastWithContext(PayInfoActivity.this, "支付成功");
                    UserSession.setVip(true);
                    finish();
                }else {
                    ToastUtil.showTextToastWithContext(PayInfoActivity.this, "支付失败");
                }
            }
        });
    }

    public void onPageReload() {

    }

    /**
     * Keeps the two options mutually exclusive by setting the selected state on each option's
     * layout, check mark, icon and label. Passing true selects Alipay.
     */
    public final void selectPayType(boolean isAlipay){
        wechatOption.setSelected(!isAlipay);
        wechatCheck.setSelected(!isAlipay);
        wechatIcon.setSelected(!isAlipay);
        wechatText.setSelected(!isAlipay);
        alipayOption.setSelected(isAlipay);
        alipayCheck.setSelected(isAlipay);
        alipayIcon.setSelected(isAlipay);
        alipayText.setSelected(isAlipay);
    }
}
