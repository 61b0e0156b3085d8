package app.share2;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telvario.magic.MagicApplication;

/**
 * WeChat sign-in, share and pay through the WeChat open SDK, registered with the app's WeChat id
 * when the "open" start-up task runs.
 */
public class WxShareManager {

    public static final WxShareManager INSTANCE = new WxShareManager();

    /**
     * OpenRequest's platform for the moments timeline (OpenRequest.FRIENDS); any other platform
     * shares to a chat.
     */
    public static final int FRIENDS = 104;

    public IWXAPI api;

    public static WxShareManager getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        api = WXAPIFactory.createWXAPI(application, MagicApplication.WX_APP_ID, true);
        api.registerApp(MagicApplication.WX_APP_ID);
    }

    public boolean isWxInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    /**
     * Hands a WeChat callback intent to the handler (WXCallbackActivity).
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    public void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "magic_login";
        api.sendReq(req);
    }

    public void launchMiniProgram(String appId, String path, int type) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId;
        req.path = path;
        req.miniprogramType = type;
        api.sendReq(req);
    }

    public void pay(String appId, String partnerId, String prepayId, String nonceStr, String timestamp, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }

    public void shareText(String text, int platform) {
        WXTextObject object = new WXTextObject();
        object.text = text;
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.description = text;
        send("text", msg, platform);
    }

    public void shareWebpage(String url, String title, String desc, Bitmap thumb, int platform) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        send("webpage", message(object, title, desc, thumb), platform);
    }

    public void shareImage(Bitmap bitmap, int platform) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.setThumbImage(thumbOf(bitmap));
        send("img", msg, platform);
    }

    public void shareVideo(String url, String title, String desc, Bitmap thumb, int platform) {
        WXVideoObject object = new WXVideoObject();
        object.videoUrl = url;
        send("video", message(object, title, desc, thumb), platform);
    }

    public void shareMusic(String url, String title, String desc, Bitmap thumb, int platform) {
        WXMusicObject object = new WXMusicObject();
        object.musicUrl = url;
        send("music", message(object, title, desc, thumb), platform);
    }

    /**
     * Mini programs are shared to a chat only.
     */
    public void shareMiniProgram(String url, String userName, String path, String title, String desc, Bitmap thumb, int type) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = url;
        object.userName = userName;
        object.path = path;
        object.miniprogramType = type;
        send("miniProgram", message(object, title, desc, thumb), 0);
    }

    public WXMediaMessage message(WXMediaMessage.IMediaObject object, String title, String desc, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.setThumbImage(thumbOf(thumb));
        }
        return msg;
    }

    public Bitmap thumbOf(Bitmap bitmap) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, 150, 150, true);
    }

    /**
     * WX goes to a chat, FRIENDS to the moments timeline.
     */
    public void send(String type, WXMediaMessage msg, int platform) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = platform == FRIENDS ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
