/*
 * Handles the results WeChat sends back to the app. onCreate and onNewIntent pass the delivering
 * intent to WxShareManager, with this activity as the event handler. onResp turns a successful
 * login into an OpenResponse carrying the auth code, and turns every pay result into an
 * OpenResponse with an outcome code; both are sent out through OpenSdk.dispatchResponse. A
 * mini-program return shows its extra message as a toast, and the activity finishes after each
 * response.
 */
package com.telvario.open.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.Logger;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.util2.ToastUtil;

import app.share.OpenResponse;

import app.share.OpenSdk;

import app.share2.WxShareManager;

/**
 * @desc 微信统一回调
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理回调
        WxShareManager.getInstance().handleIntent(this.getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one on the next line; without
        // it, the first launch intent would be handled again.
        setIntent(intent);
        // 处理回调
        WxShareManager.getInstance().handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d("=============transaction:" + resp.transaction);
        Logger.d("=============type:" + resp.getType());
        Logger.d("=============errCode:" + resp.errCode);

        // Response types not listed here dispatch nothing but still reach finish below.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // 用户登录的返回信息处理
                if (resp.errCode == 0) {
                    // The cast is only reached for a successful login; a failed or cancelled login
                    // dispatches nothing, so listeners never hear about it.
                    SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                    //登录code
                    OpenResponse result = new OpenResponse();
                    // platform 102 is shared with the pay result below; action 203 marks this as the
                    // login result, 202 marks pay.
                    result.platform = 102;
                    result.action = 203;
                    result.result = 1;
                    // The one-time auth code WeChat returns is passed on for the listener to
                    // exchange.
                    result.code = sendResp.code;
                    OpenSdk.dispatchResponse(result);
                }
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
                //从小程序返回App时，可以携带小程序发送过来的数据
                String extraData = launchMiniProResp.extMsg;
                ToastUtil.e(extraData);
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                //支付回调
                OpenResponse payResult = new OpenResponse();
                payResult.platform = 102;
                payResult.action = 202;
                // errCode 0 gives result 1, -2 gives result 2, and any other code gives result 3.
                if (0 == resp.errCode) {
                    payResult.result = 1;
                } else if (-2 == resp.errCode) {
                    payResult.result = 2;
                } else {
                    payResult.result = 3;
                }
                OpenSdk.dispatchResponse(payResult);
                break;
        }
        // Closing here ends the callback screen after each response; onReq does nothing and leaves
        // the activity open.
        finish();
    }

}
