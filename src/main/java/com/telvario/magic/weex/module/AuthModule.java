/*
 * Bridges JavaScript login and share calls to the QQ SDK, the WeChat API held by the application,
 * and a Weibo share activity, and reports outcomes as EventBus Messages with LOGIN_RESULT or
 * SHARE_RESULT. QQ calls report through one listener, whose branch is chosen by the type field
 * that login or share sets first. The handled flag limits that listener to one report per call.
 * WeChat image and web-page shares build their request on a worker thread and pass it to
 * ShareHandler, which sends it on the thread that created the handler. Text and audio shares go
 * through sendToWx directly.
 */
package com.telvario.magic.weex.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.ShareActivity;
import app.util.Logger;
import util.ScreenUtil;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.services.entity.LoginResult;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.ShareBean;
import com.telvario.magic.services.entity.ShareResult;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthModule extends WXModule {
    /**
     * Edge length in pixels of the square thumbnails made for image and web-page shares. Any
     * aspect ratio is stretched to 150 by 150.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Static, and replaced by a fresh createInstance on every QQ login or share, so it refers to
     * the latest QQ request.
     */
    private static Tencent mTencent;
    /**
     * Reset to false just before each QQ call. The first listener callback sets it to true, and
     * later callbacks for the same call return without posting.
     */
    private boolean handled = false;

    /**
     * Either "login" or "share", written at the start of login and share. The listener reads it to
     * choose which result to post, so it reflects whichever of the two ran last.
     */
    private String type;
    /**
     * Replaced on each image or web-page share. The worker thread reads it only when sending, so
     * the message goes to whichever handler is stored at that moment.
     */
    private ShareHandler mHandler;

    /**
     * Receives the QQ login and share callbacks, including those forwarded from onActivityResult.
     * Each accepted callback posts exactly one EventBus message.
     */
    private IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (handled) {
                return;
            }
            handled = true;
            if ("share".equals(type)) {
                Logger.log("qq分享成功:");
                ShareResult shareResult = new ShareResult();
                shareResult.setType("qq");
                shareResult.setRetCode("success");
                shareResult.setRetMsg("分享成功");
                EventBus.getDefault().post(new Message<ShareResult>().setData(shareResult).setMsg_id(Message.MsgId.SHARE_RESULT));
            } else {
                Logger.log("登录成功");
                // The login response is cast to a JSONObject. A missing access_token or openid
                // throws JSONException, which skips the remaining setters, but the success result
                // is still posted.
                JSONObject jsonObject = (JSONObject) response;
                LoginResult loginResult = new LoginResult();
                loginResult.setRetCode("success");
                loginResult.setRetMsg("授权成功");
                try {
                    loginResult.setAccessToken(jsonObject.getString("access_token"));
                    loginResult.setOpenid(jsonObject.getString("openid"));
                    loginResult.setClientType("android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new Message<LoginResult>().setMsg_id(Message.MsgId.LOGIN_RESULT).setData(loginResult));
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (handled) {
                return;
            }
            handled = true;
            if ("share".equals(type)) {
                Logger.log("qq分享失败:");
                ShareResult shareResult = new ShareResult();
                shareResult.setType("qq");
                shareResult.setRetCode("failed");
                // Share failures carry errorDetail and errorMessage joined by a colon. Login
                // failures below carry only errorMessage.
                shareResult.setRetMsg(uiError.errorDetail + ":" + uiError.errorMessage);
                EventBus.getDefault().post(new Message<ShareResult>().setData(shareResult).setMsg_id(Message.MsgId.SHARE_RESULT));

            } else {
                Logger.log("登录失败");
                LoginResult loginResult = new LoginResult();
                loginResult.setRetCode("failed");
                loginResult.setRetMsg(uiError.errorMessage);
                EventBus.getDefault().post(new Message<LoginResult>().setMsg_id(Message.MsgId.LOGIN_RESULT).setData(loginResult));
            }

        }

        @Override
        public void onCancel() {
            if (handled) {
                return;
            }
            handled = true;
            if ("share".equals(type)) {
                Logger.log("qq分享取消:");
                ShareResult shareResult = new ShareResult();
                shareResult.setType("qq");
                shareResult.setRetCode("cancel");
                shareResult.setRetMsg("取消分享");
                EventBus.getDefault().post(new Message<ShareResult>().setData(shareResult).setMsg_id(Message.MsgId.SHARE_RESULT));
            } else {
                Logger.log("qq取消授权登录");
                LoginResult loginResult = new LoginResult();
                loginResult.setRetCode("cancel");
                loginResult.setRetMsg("取消授权登录");
                EventBus.getDefault().post(new Message<LoginResult>().setMsg_id(Message.MsgId.LOGIN_RESULT).setData(loginResult));
            }

        }
    };

    @JSMethod(uiThread = false)
    public void login(String type) {
        // The field is set to "login", while the parameter of the same name picks the platform.
        // "qq" uses the QQ SDK; any other value, including null, goes to WeChat.
        this.type = "login";
        if ("qq".equals(type)) {
            if (ScreenUtil.isQQInstalled(mWXSDKInstance.getContext())) {
                // Cleared here so the listener accepts the first callback of this login.
                handled = false;
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mWXSDKInstance.getContext().getApplicationContext());
                // The context is cast to BaseActivity, so the instance context must be one.
                mTencent.login ((BaseActivity) mWXSDKInstance.getContext(), "all", listener);
            } else {
                LoginResult loginResult = new LoginResult();
                loginResult.setRetCode("appUninstall");
                loginResult.setRetMsg("您未安装QQ客户端");
                EventBus.getDefault().post(new Message<LoginResult>().setData(loginResult).setMsg_id(Message.MsgId.LOGIN_RESULT));
            }
        } else {
            MagicApplication application = (MagicApplication) mWXSDKInstance.getContext().getApplicationContext();
            if (application.getWxApi().isWXAppInstalled()){
                // No listener is involved for WeChat authorization. This method posts a result
                // only when WeChat is not installed.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "magic";
                req.transaction = "login";
                application.getWxApi().sendReq(req);
            }else {
                LoginResult loginResult = new LoginResult();
                loginResult.setRetCode("appUninstall");
                loginResult.setRetMsg("您未安装微信客户端");
                EventBus.getDefault().post(new Message<LoginResult>().setData(loginResult).setMsg_id(Message.MsgId.LOGIN_RESULT));
            }
        }
    }

    @JSMethod(uiThread = true)
    public void share(String jsonString) {
        this.type = "share";
        Logger.log("share: " + jsonString.toString());
        // The parsed bean's type selects the platform: "qq", "weibo", or anything else for WeChat.
        final ShareBean shareBean = JSON.parseObject(jsonString, new TypeReference<ShareBean>() {
        });
        // Every non-Weibo share whose image URL contains "http" gets a resize query appended
        // asking for a 200 by 200 fill. For example, a URL u becomes u followed by
        // "?x-oss-process=image/resize,m_fill,h_200,w_200".
        if (!"weibo".equals(shareBean.getType())) {
            if (!TextUtils.isEmpty(shareBean.getImageUrl()) && shareBean.getImageUrl().contains("http")) {
                String shareUrl = shareBean.getImageUrl() + "?x-oss-process=image/resize,m_fill,h_200,w_200";
                shareBean.setImageUrl(shareUrl);
            }
        }

        if ("qq".equals(shareBean.getType())) {
            if (ScreenUtil.isQQInstalled(mWXSDKInstance.getContext())) {
                handled = false;
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mWXSDKInstance.getContext().getApplicationContext());
                if (TextUtils.isEmpty(shareBean.getAppName())) {
                    shareBean.setAppName("示例应用");
                }
                // 转换为QQ分享类型
                int qqType = 1;
                switch (shareBean.getShareType()) {
                    case 2:
                        qqType = 2;
                        break;
                    case 3:
                        qqType = 5;
                        break;
                }
                Bundle params = new Bundle();
                params.putInt("req_type", qqType);
                params.putString("title", shareBean.getTitle());
                params.putString("summary",  shareBean.getDesc());
                params.putString("targetUrl",  shareBean.getJumpUrl());
                params.putString("imageUrl", shareBean.getImageUrl());
                params.putString("appName", shareBean.getAppName());
                // The audio URL is added only for shareType 2 with a non-empty audio URL.
                if (shareBean.getShareType() == 2 && !TextUtils.isEmpty(shareBean.getAudioUrl())) {
                    params.putString("audio_url", shareBean.getAudioUrl());
                }
                mTencent.shareToQQ ((BaseActivity) mWXSDKInstance.getContext(), params, listener);
            } else {
                ShareResult shareResult = new ShareResult();
                shareResult.setType("qq");
                shareResult.setRetCode("appUninstall");
                shareResult.setRetMsg("您未安装QQ客户端");
                EventBus.getDefault().post(new Message<ShareResult>().setData(shareResult).setMsg_id(Message.MsgId.SHARE_RESULT));
            }
        } else if ("weibo".equals(shareBean.getType())){
            if (ScreenUtil.isWeiboInstalled(mWXSDKInstance.getContext())){
                // Weibo sharing is handed to ShareActivity, and no result is posted on this path.
                ShareActivity.start(mWXSDKInstance.getContext(),shareBean);
            }else {
                ShareResult shareResult = new ShareResult();
                shareResult.setType("weibo");
                shareResult.setRetCode("appUninstall");
                shareResult.setRetMsg("您未安装微博客户端");
                EventBus.getDefault().post(new Message<ShareResult>().setData(shareResult).setMsg_id(Message.MsgId.SHARE_RESULT));
            }
        }else {
            shareToWx(shareBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the QQ SDK so they reach listener. Any callback after one
        // result was reported is dropped by the handled check.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    private void shareToWx(ShareBean shareBean) {
        MagicApplication application = (MagicApplication) mWXSDKInstance.getContext().getApplicationContext();
        if (application.getWxApi().isWXAppInstalled()){
            // Share types are 1 text, 2 audio, 5 web page, 3 image and 6 video. Any other value
            // sends nothing and posts no result.
            switch (shareBean.getShareType()) {
                case 1:
                    shareToWxText(shareBean);
                    break;
                case 2:
                    shareToWxAudio(shareBean);
                    break;
                case 5:
                    shareToWxWebPage(shareBean);
                    break;
                case 3:
                    shareToWxImage(shareBean);
                    break;
                case 6:
                    shareToWxVideo(shareBean);
                    break;
            }
        }else {
            ShareResult shareResult = new ShareResult();
            // The result type is the bean's own type, so it can be "wxFriends" or any other
            // non-QQ, non-Weibo value the caller gave.
            shareResult.setType(shareBean.getType());
            shareResult.setRetCode("appUninstall");
            shareResult.setRetMsg("您未安装微信客户端");
            EventBus.getDefault().post(new Message<ShareResult>().setData(shareResult).setMsg_id(Message.MsgId.SHARE_RESULT));
        }
    }

    private void shareToWxVideo(ShareBean shareBean) {
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = shareBean.getVideoUrl();
        WXMediaMessage msg = new WXMediaMessage(videoObject);
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getDesc();
        Bitmap thumb = BitmapFactory.decodeResource(mWXSDKInstance.getContext().getResources(), R.drawable.ic_share);
        msg.thumbData = bmpToByte(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example, "video" yields "video" followed by the current millisecond count.
        req.transaction = buildTransaction("video");
        req.message = msg;
    }

    private void shareToWxAudio(ShareBean shareBean) {
        MagicApplication application = (MagicApplication) mWXSDKInstance.getContext().getApplicationContext();
        WXMusicObject localMusic = new WXMusicObject();
        localMusic.musicUrl = shareBean.getAudioUrl();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = localMusic;
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getDesc();
        // Audio and video use the bundled ic_share drawable as thumbnail instead of downloading
        // one.
        Bitmap thumb = BitmapFactory.decodeResource(mWXSDKInstance.getContext().getResources(), R.drawable.ic_share);
        msg.thumbData = bmpToByte(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // sendToWx sets the transaction and scene, and posts a failure when sendReq returns false.
        sendToWx(application,req,shareBean,"music");
    }

    /**
     * Downloads the image on a new thread, then hands the request (what = 1) to ShareHandler.
     * ShareHandler is created here on the calling thread, so sendReq runs there. A bad URL,
     * network error or undecodable image posts a "failed" result.
     */
    private void shareToWxImage(final ShareBean shareBean) {
        MagicApplication application = (MagicApplication) mWXSDKInstance.getContext().getApplicationContext();
        final BaseActivity activity = (BaseActivity) mWXSDKInstance.getContext();
        mHandler = new ShareHandler(activity);

        new Thread(new Runnable() {
            @Override
            //耗时操作必须在子线程中
            public void run() {
                try {
                    //从网络链接读取bitmap
                    Bitmap picture = downloadBitmap(shareBean.getImageUrl());
                    //初始化WXImageObject和WXMediaMessage对象
                    WXImageObject imageObject = new WXImageObject(picture);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    //设置缩略图
                    Bitmap thumb = Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true);
                    picture.recycle();
                    msg.thumbData = bmpToByte(thumb); // 设置缩略图
                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;

                    //发送至Handler在主线程中执行微信分享
                    android.os.Message message = new android.os.Message();
                    Bundle bundle = new Bundle();
                    // The bean type travels in the bundle so the handler can pick the WeChat scene
                    // and label a failure.
                    bundle.putString("type", shareBean.getType());
                    message.setData(bundle);
                    // what is 1 for images and 2 for web pages. ShareHandler does not read it and
                    // treats both alike.
                    message.what = 1;
                    message.obj = req;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    sendWxFailResult(shareBean);
                }
            }
        }).start();
    }

    /**
     * Reads the image at imageUrl and closes the stream; null when it cannot be decoded.
     */
    private static Bitmap downloadBitmap(String imageUrl) throws IOException {
        InputStream in = new URL(imageUrl).openStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * The thumbnail download runs off the calling thread. If the image cannot be downloaded or
     * decoded, ic_share is used instead.
     */
    private void shareToWxWebPage(final ShareBean shareBean) {
        final BaseActivity activity = (BaseActivity) mWXSDKInstance.getContext();
        mHandler = new ShareHandler(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //初始化WXWebPageObject、WXMediaMessage对象
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareBean.getJumpUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareBean.getTitle();
                    msg.description = shareBean.getDesc();
                    //读取缩略图
                    Bitmap bmp = null;
                    // A download IOException is only printed, so bmp stays null and the ic_share
                    // fallback below is used.
                    try {
                        bmp = downloadBitmap(shareBean.getImageUrl());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bmp == null) {
                        Bitmap thumb = BitmapFactory.decodeResource(mWXSDKInstance.getContext().getResources(), R.drawable.ic_share);
                        msg.thumbData = bmpToByte(thumb);
                    } else {
                        Matrix matrix = new Matrix();
                        // The image is halved first and then scaled to 150 by 150. For example,
                        // 800x600 becomes 400x300, then 150x150.
                        matrix.setScale(0.5f, 0.5f);
                        Bitmap rawThumb = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                        Bitmap thumb = Bitmap.createScaledBitmap(rawThumb, THUMB_SIZE, THUMB_SIZE, true);
                        msg.thumbData = bmpToByte(thumb); // 设置缩略图
                    }

                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;

                    //发送至Handler在主线程中执行微信分享
                    android.os.Message message = new android.os.Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", shareBean.getType());
                    message.setData(bundle);
                    message.what = 2;
                    message.obj = req;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void shareToWxText(ShareBean shareBean) {

        // A null or empty description posts a failed result instead of sending an empty text
        // message.
        if (shareBean.getDesc() == null || shareBean.getDesc().length() == 0) {
            sendWxFailResult(shareBean);
        } else {
            MagicApplication application = (MagicApplication) mWXSDKInstance.getContext().getApplicationContext();
            WXTextObject textObject = new WXTextObject();
            textObject.text = shareBean.getDesc();
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObject;
            msg.description = shareBean.getDesc();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            sendToWx(application,req,shareBean,"text");
        }
    }



    /**
     * 发送消息到微信
     * @param application 应用实例
     * @param req 发送的消息
     * @param shareBean 分享数据
     * @param tag 分享的类型
     */
    public void sendToWx(MagicApplication application,SendMessageToWX.Req req,ShareBean shareBean,String tag){
        // A null request is reported as a failure instead of being sent.
        if (req != null){
            req.transaction = "share";
            // "wxFriends" targets the timeline scene. Every other type, including null, targets a
            // chat session.
            if ("wxFriends".equals(shareBean.getType())) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            // A false return posts a failed result; a true return posts nothing here.
            if (!application.getWxApi().sendReq(req)){
                sendWxFailResult(shareBean);
            }
        }else {
            sendWxFailResult(shareBean);
        }
    }


    private String buildTransaction(final String type) {
        // For example, "video" gives "video" plus the current millisecond count, and null gives
        // the count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Static nested, so it holds no reference to the module. The activity is reachable only
     * through a SoftReference.
     */
    static class ShareHandler extends Handler {
        private SoftReference<BaseActivity> activityRef;

        /**
         * Uses the no-argument Handler constructor, so messages are handled on the Looper of the
         * thread that creates it.
         */
        public ShareHandler(BaseActivity activity) {
            activityRef = new SoftReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The activity is used only to reach the application's WeChat API.
            MagicApplication application = (MagicApplication) activityRef.get().getApplicationContext();
            SendMessageToWX.Req req = (SendMessageToWX.Req) msg.obj;
            req.transaction = "share";
            // The scene choice mirrors sendToWx. The failure result takes its type from the bundle
            // because no ShareBean is available here.
            String type = msg.getData().getString("type");
            if ("wxFriends".equals(type)) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            if (!application.getWxApi().sendReq(req)) {
                Logger.log("调用微信api失败");
                ShareResult shareResult = new ShareResult();
                shareResult.setType(type);
                shareResult.setRetCode("failed");
                shareResult.setRetMsg("调用微信api失败");
                EventBus.getDefault().post(new Message<ShareResult>().setData(shareResult).setMsg_id(Message.MsgId.SHARE_RESULT));
            }
        }
    }

    /**
     * Shared failure report for the WeChat paths, labelled with the bean's type.
     */
    private void sendWxFailResult(ShareBean shareBean) {
        Logger.log("调用微信api失败");
        ShareResult shareResult = new ShareResult();
        shareResult.setType(shareBean.getType());
        shareResult.setRetCode("failed");
        shareResult.setRetMsg("调用微信api失败");
        EventBus.getDefault().post(new Message<ShareResult>().setData(shareResult).setMsg_id(Message.MsgId.SHARE_RESULT));
    }

    private byte[] bmpToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 100 with no size limit. Closing a ByteArrayOutputStream
        // has no effect, so the catch does not change the returned bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
