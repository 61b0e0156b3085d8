/*
 * Handles payment and layout queries that a web page makes over the JS bridge. For a mall payment,
 * payMall reads the order id and pay type, and requestPay asks the mall service to pay the order.
 * On API success, the returned orderInfo goes through forwardPay and payOrder to an OpenRequest,
 * whose listener reports back in onPayResult; that method shows a toast and answers the page's
 * callback. The other methods post an EventBus event to hide or show the main tab bar, or reply
 * with the status bar or bottom safe-area height as JSON.
 */
package app.jsbridge;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.auto.service.AutoService;
import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.PayBean;
import com.telvario.web.view.BaseWebView;

import app.util.ScreenUtils;

import mall.MallModuleServiceImpl;

import network.HttpResponseObserver;

import app.share.OpenRequest;
import app.share.OpenResponse;

import navigation.HideNavEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import plugin.JsBridgeHandler;

@AutoService(JsBridgeHandler.class)
public final class WebPayHandler extends JsBridgeHandler {
    /**
     * requestPay creates this on first use and release clears it, so a payment after release
     * builds a new instance.
     */
    @Nullable
    public MallModuleServiceImpl payRepository;


    @Override
    public void handle(@Nullable Activity activity, @NotNull BaseWebView webView, @NotNull String methodName,
                         @NotNull String params,
                         @NotNull String callback) {
        // These checks run before the try block, so a null argument other than activity never
        // reaches the failure toast below.
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        try {
            switch (methodName) {
                case "webShoppMallPay": {
                    payMall(activity, webView, params, callback);
                    break;
                }
                case "hideMainTabBar": {
                    setTabBarHidden(params);
                    break;
                }
                case "getStatusBarHeight": {
                    replyStatusBarHeight(activity, webView, callback);
                    break;
                }
                case "getBottomSafeHeight": {
                    replyBottomSafeHeight(activity, webView, callback);
                    break;
                }
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a failed payment call shows the failure toast and gets its callback answered,
            // so the page is not left waiting. Failures of the other methods are only printed.
            if ("webShoppMallPay".equals(methodName)) {
                ToastUtils.showShort("支付失败");
                webView.notifyCallback(callback);
            }
        }

    }

    @Override
    public void init() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {
        payRepository = null;
    }

    public final void setTabBarHidden(String params) {
        if (!StringsKt.isBlank(params)) {
            final JSONObject parseObject = JSON.parseObject(params);
            final String hideBar = parseObject.getString("hideBar");
            // Only the string "1" hides the bar. "0", any other value, or a missing hideBar posts
            // HideNavEvent(false).
            if ("1".equals(hideBar)) {
                EventBus.getDefault().post(new HideNavEvent(true));
            } else {
                EventBus.getDefault().post(new HideNavEvent(false));
            }
        }
    }

    public final void replyBottomSafeHeight(@Nullable Activity activity,
                                            @NotNull BaseWebView webView,
                                            @NotNull String callBack) {
        final JSONObject resultObj = new JSONObject();
        // Replies with a single field, for example {"bottomSafeHeight":N}, where N is whatever
        // ScreenUtils returns. The nullable activity is passed to it without a check.
        resultObj.put("bottomSafeHeight", ScreenUtils.getBottomSafeHeight(activity));
        final String responseJson = resultObj.toJSONString();
        Intrinsics.checkNotNullExpressionValue(responseJson, "responseJson.toJSONString()");
        webView.notifyCallbackWithData(callBack, responseJson);
    }


    public final void replyStatusBarHeight(@Nullable Activity activity,
                                           @NotNull BaseWebView webView,
                                           @NotNull String callBack) {

        final JSONObject resultObj = new JSONObject();
        // Uses the same reply shape as replyBottomSafeHeight, under the key statusBarHeight.
        resultObj.put("statusBarHeight", ScreenUtils.getStatusBarHeight(activity));
        final String responseJson = resultObj.toJSONString();
        Intrinsics.checkNotNullExpressionValue(responseJson, "responseJson.toJSONString()");
        webView.notifyCallbackWithData(callBack, responseJson);
    }

    public final void payMall(@Nullable Activity activity,
                              @NotNull BaseWebView webView, @NotNull String params,
                              @NotNull String callBack) {
        // Nothing is requested when StringsKt.isBlank(params) is true, and the callback is not answered in
        // that case.
        if (!StringsKt.isBlank(params)) {
            final JSONObject jsonObject = JSON.parseObject(params);
            final String orderId = jsonObject.getString("mallOrderId");
            // A missing mallOrderId or payType throws here. For this method handle catches it,
            // shows the failure toast and answers the callback.
            Intrinsics.checkNotNullExpressionValue(orderId, "jsonObject.getString(\"mallOrderId\")");
            final String payType = jsonObject.getString("payType");
            Intrinsics.checkNotNullExpressionValue(payType, "jsonObject.getString(\"payType\")");
            requestPay(activity, webView, orderId, payType, callBack);
        }
    }

    public final void requestPay(Activity activity,
                                 BaseWebView webView,
                                 String orderId,
                                 String payType,
                                 String callBack) {
        // Lazy creation keeps one service instance across payments until release clears it.
        if (payRepository == null) {
            payRepository = new MallModuleServiceImpl();
        }
        final MallModuleServiceImpl repository = payRepository;
        final HttpResponseObserver observer;
        if (repository != null) {
            // The observer below only reports outcomes to the user; the page callback is answered
            // only from onPayResult, so a request failure or API error leaves the callback
            // unanswered.
            observer = repository.payOrder(orderId, payType, "ANDROID",
                    new HttpResponseObserver<HttpResponse<PayBean>>() {
                @Override
                public void onRequestFailed() {
                    ToastUtils.showShort("支付失败");
                }

                @Override
                public void onApiError(@Nullable HttpResponse<PayBean> response) {
                    // Falls back to the generic failure toast when the response or its message is
                    // missing or empty.
                    if (response == null || TextUtils.isEmpty(response.getMsgInfo())) {
                        ToastUtils.showShort("支付失败");
                    } else {
                        ToastUtils.showShort(response.getMsgInfo());
                    }
                }

                @Override
                public void onApiSuccess(@Nullable HttpResponse<PayBean> response) {
                    // A null response is ignored, so no payment starts and the callback is not
                    // answered.
                    if (response != null) {
                        final String orderInfo = response.getBody().orderInfo;
                        Intrinsics.checkNotNullExpressionValue(orderInfo, "response.body.orderInfo");
                        forwardPay(WebPayHandler.this, activity, webView, orderInfo, payType, callBack);
                    }
                }
            });
        } else {
            observer = null;
        }
        if (observer != null) {
            // Registers the returned observer with the web view through addDisposable.
            webView.addDisposable(observer);
        }
    }

    /**
     * A static bridge that the anonymous observer uses to call the instance method payOrder on the
     * given handler.
     */
    public static final void forwardPay(WebPayHandler handler, Activity activity,
                                        BaseWebView webView, String orderInfo,
                                        String payType, String callBack) {
        handler.payOrder(activity, webView, orderInfo, payType, callBack);
    }

    public final void payOrder(final Activity activity, final BaseWebView webView,
                               String orderInfo,
                               String payType,
                               final String callBack) {
        OpenRequest request = new OpenRequest();
        request.setOrderInfo(orderInfo);
        // The listener is set before pay is called, so the result the request reports goes to
        // onPayResult with this web view and callback.
        request.setPlatformActionListener(result -> onPayResult(webView, callBack, result));

        // 105 selects Alipay, 102 is used for every other pay type
        if (Intrinsics.areEqual(payType, "ALIPAY")) {
            request.setPlatform(105);
        } else {
            request.setPlatform(102);
        }
        request.pay(activity);
    }

    public static final void onPayResult(BaseWebView webView, String callBack, OpenResponse result) {
        Intrinsics.checkNotNullParameter(webView, "$webView");
        Intrinsics.checkNotNullParameter(callBack, "$callBack");
        Intrinsics.checkNotNullParameter(result, "result");
        // Success needs both action 202 and result 1; any other pair, for example action 202 with
        // result 0, shows the failure toast. The callback is answered in both cases, without
        // result data.
        if (result.action == 202 && result.result == 1) {
            ToastUtils.showShort("支付成功");
        } else {
            ToastUtils.showShort("支付失败");
        }
        webView.notifyCallback(callBack);
    }
}
