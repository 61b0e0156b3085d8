/*
 * Turns the chosen payment option into a payment request for the order. It posts the order id and
 * cash type to the pay-order URL, and the reply goes to a PayResultCallback that keeps the option
 * index.
 */
package com.telvario.magic.ui.adapters;

import androidx.appcompat.app.AppCompatActivity;

import com.telvario.magic.tools.HttpUtil;

import dialog.ActionSheetBuilder;

import java.util.HashMap;

public class PayMethodListener implements ActionSheetBuilder.OnSheetItemClickListener {

    public final PayClickListener payClickListener;
    public final AppCompatActivity activity;

    public PayMethodListener(PayClickListener payClickListener, AppCompatActivity activity) {
        this.payClickListener = payClickListener;
        this.activity = activity;
    }

    @Override
    public void onClick(int index) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("payType", "ANDROID");
        // Index 0 sends "ALIPAY", and any other index sends "WECHATPAY".
        param.put("cashType", index == 0 ? "ALIPAY" : "WECHATPAY");
        param.put("mallOrderId", payClickListener.bean.getMallOrderId());
        HttpUtil.postMapAsync(activity, app.ApiUrls.payOrderUrl(), param, new PayResultCallback(this, index));
    }
}
