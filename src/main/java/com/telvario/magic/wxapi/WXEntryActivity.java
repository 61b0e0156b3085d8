/*
 * Receives the outcome of a login or share request sent to the external messaging SDK, turns it
 * into a LoginResult or ShareResult and posts it on the default EventBus. onCreate passes the
 * launch intent to the application's shared API object, which calls back onResp on this activity.
 * onResp picks the result type by the transaction tag and then closes the activity.
 */
package com.telvario.magic.wxapi;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.telvario.magic.MagicApplication;
import app.util.Logger;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.services.entity.LoginResult;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.ShareResult;
import com.taobao.weex.WXSDKInstance;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MagicApplication app = (MagicApplication)getApplication();
        // handleIntent reads the intent's payload and dispatches it to onReq or onResp on this
        // handler.
        app.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.debug("transaction:" + resp.transaction);
        Logger.debug("errCode:" + resp.errCode);
        Logger.debug("msg:" + resp.errStr);
        // Only the transaction tag "login" is treated as an auth response and cast to
        // SendAuth.Resp; every other tag, null included, is reported as a share result.
        if("login".equals(resp.transaction)) {
            LoginResult result = new LoginResult();
            result.setClientType("android");
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if(authResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The authorization code is set only on success; cancel and failure results carry
                // none.
                result.setCode(authResp.code);
                result.setRetCode("success");
                result.setRetMsg("微信授权成功");
            } else if(BaseResp.ErrCode.ERR_USER_CANCEL == authResp.errCode) {
                result.setRetCode("cancel");
                result.setRetMsg("用户取消授权");
            } else {
                result.setRetCode("failed");
                // Failure messages append the SDK's error string so subscribers can show the
                // cause.
                result.setRetMsg("授权失败:" + authResp.errStr);
            }
            EventBus.getDefault().post(new Message<LoginResult>().setMsg_id(Message.MsgId.LOGIN_RESULT)
                    .setData(result));

        } else {
            ShareResult result = new ShareResult();
            if(resp.errCode == BaseResp.ErrCode.ERR_OK) {
                result.setRetCode("success");
                result.setRetMsg("分享成功");
            }else if(BaseResp.ErrCode.ERR_USER_CANCEL == resp.errCode) {
                result.setRetCode("cancel");
                result.setRetMsg("用户取消");
            } else {
                result.setRetCode("failed");
                result.setRetMsg("分享失败:" + resp.errStr);
            }
            EventBus.getDefault().post(new Message<ShareResult>().setMsg_id(Message.MsgId.SHARE_RESULT)
                    .setData(result));
        }
        // The activity closes after either branch, once the result has been posted.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {}

    @Nullable
    public WXSDKInstance getWXSDKInstance() {
        return null;
    }
}
