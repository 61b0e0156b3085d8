/*
 * Starts Alipay payments for Weex script and broadcasts the outcome on the event bus instead of
 * answering through a callback. aliPay runs the SDK's blocking payV2 on a new thread, then hands
 * the returned map to a Handler. The handler maps the result status code to a return code and
 * message and posts a PayResult tagged PAY_RESULT. The Weex context must be a BaseActivity.
 */
package com.telvario.magic.weex.module;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.aliyun.common.utils.ToastUtil;
import app.util.Logger;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.services.entity.AliPayResult;
import com.telvario.common.entity.PayResult;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.lang.ref.SoftReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayModule extends WXModule {
    // 支付宝
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Alipay result status strings that the handler compares against.
     */
    private static final String PAY_OK = "9000";
    private static final String PAY_FAILED = "4000";
    private static final String PAY_CANCLE = "6001";
    private static final String PAY_NET_ERR = "6002";
    private static final String PAY_WAIT_CONFIRM = "8000";
    /**
     * Replaced on every aliPay call; the pay thread reads this field only when the SDK returns, so
     * it sends to whichever handler is current at that moment.
     */
    private PayResultHandler mHandler;

    @JSMethod(uiThread = false)
    public void aliPay(final String orderInfo)
    {
        Logger.log("alipay ==> "+orderInfo);
        final BaseActivity activity = (BaseActivity) mWXSDKInstance.getContext();
        // A Handler built with no looper argument binds to the looper of the thread calling
        // aliPay, and handleMessage runs on that looper.
        mHandler = new PayResultHandler(activity);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends and returns its result as a map of
                // strings.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.log("msp:"+result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The SDK_PAY_FLAG tag lets handleMessage skip any other message it receives.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @JSMethod(uiThread = false)
    public void wxPay()
    {
        ToastUtil.showToast(mWXSDKInstance.getContext(), "wxpay");
    }

    // 支付结果处理器
    static class PayResultHandler extends Handler {
        /**
         * Holds the activity softly so the handler does not keep it strongly reachable.
         */
        private SoftReference<BaseActivity> activityRef;
        public PayResultHandler(BaseActivity activity) {
            activityRef = new SoftReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                Logger.log("statusCode = "+resultStatus);
                PayResult result = new PayResult();
                result.setType("alipay");
                result.setResultStatus(resultStatus);
                result.setResult(payResult.getResult());
                result.setMemo(payResult.getMemo());
                // 判断resultStatus 为9000则代表支付成功
                if (resultStatus.equals(PAY_OK)) {
                    result.setRetCode("success");
                    result.setRetMsg("支付成功");
                }
                else if(resultStatus.equals(PAY_CANCLE)) {
                    result.setRetCode("cancel");
                    result.setRetMsg("交易取消");
                }
                else if(resultStatus.equals(PAY_NET_ERR)) {
                    result.setRetCode("failed");
                    result.setRetMsg("网络出错");
                }
                else if(resultStatus.equals(PAY_WAIT_CONFIRM)) {
                    result.setRetCode("waitConfirm");
                    result.setRetMsg("交易待确认");
                }
                else {
                    // 其他状态视为交易失败
                    result.setRetCode("failed");
                    result.setRetMsg("交易失败");
                }
                // Subscribers receive the result on the event bus; script gets no direct reply
                // from aliPay.
                EventBus.getDefault().post(new com.telvario.magic.services.entity.Message<PayResult>().setData(result)
                        .setMsg_id(com.telvario.magic.services.entity.Message.MsgId.PAY_RESULT));
            }
        }
    };
}
