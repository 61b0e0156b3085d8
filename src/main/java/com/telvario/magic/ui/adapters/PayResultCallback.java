/*
 * Handles the server reply to a payment request. It takes the returned orderInfo, picks the
 * platform from the option index and starts the payment on the activity. It then reacts to the
 * platform's response: on success it shows a toast, opens PaySuccessActivity and updates the
 * order; on any other response it shows a failure toast.
 */
package com.telvario.magic.ui.adapters;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.mine.entity.MallUserOrderBean;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.PaySuccessActivity;

import app.share.OpenRequest;
import app.share.OpenResponse;
import app.util2.ToastUtil;

public class PayResultCallback implements HttpUtil.JsonCallback {

    public final PayMethodListener payMethodListener;
    /**
     * This holds the action-sheet index (0 or other) that was passed through, not the cash-type
     * string sent to the server.
     */
    public final int cashType;

    public PayResultCallback(PayMethodListener payMethodListener, int cashType) {
        this.payMethodListener = payMethodListener;
        this.cashType = cashType;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A null reply is ignored, so no payment starts and no message is shown.
        if (json != null) {
            Log.d(BaseActivity.TAG, json.toJSONString());
            OpenRequest openRequest = new OpenRequest();
            openRequest.setOrderInfo(json.getString("orderInfo"));
            final AppCompatActivity activity = payMethodListener.activity;
            final MallUserOrderBean.ListBean bean = payMethodListener.payClickListener.bean;
            // The activity and the order are captured now, so the response handler does not need
            // to walk the listener chain again.
            openRequest.setPlatformActionListener(openResponse -> handlePayResult(activity, bean, openResponse));
            // 105 for Alipay, 102 for WeChat
            if (cashType == 0) {
                openRequest.setPlatform(105);
            } else {
                openRequest.setPlatform(102);
            }
            // The payment is started only after the order info, listener and platform are set.
            openRequest.pay(payMethodListener.activity);
        }
    }

    /**
     * The response may arrive off the main thread, so the order and adapter update is posted with
     * runOnUiThread. The success screen is started before that update is queued.
     */
    private void handlePayResult(AppCompatActivity activity, MallUserOrderBean.ListBean bean, OpenResponse openResponse) {
        // action 202 with result 1 means the payment succeeded
        if (openResponse.action == 202 && openResponse.result == 1) {
            ToastUtil.showTextToastWithContext(activity, "支付成功");
            activity.startActivity(new Intent(activity, PaySuccessActivity.class));
            activity.runOnUiThread(new OrderPaidRunnable(PayResultCallback.this, bean));
        } else {
            ToastUtil.showTextToastWithContext(activity, "支付失败");
        }
    }

}
