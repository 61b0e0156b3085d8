/*
 * Static dispatcher that routes share, sign-in and payment requests to the WX share manager, to
 * ApiActivity or to the Alipay PayTask, then reports an OpenResponse to the request's listener.
 * Each entry method (startAuthorize, startPay, share) first stores its request in the static
 * pendingRequest and stamps its action. dispatchResponse later reads that field, so only the most
 * recent request hears results, and an entry method must run before any response is dispatched.
 * Alipay payment runs on a new thread and posts its result map to callbackHandler on the main
 * looper, which turns it into an OpenResponse.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.telvario.open.api.ApiActivity;

import app.image.ImageLoader2;
import com.bumptech.glide.request.target.CustomTarget;
import app.share2.WxShareManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OpenSdk {

    //定义一个Handler，用于处理支付宝返回的支付结果
    public static Handler callbackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            // Stays at this initial value when the map has no resultStatus key, which sends
            // control to the failure branch below.
            String resultStatus = "";
            Set<String> resultSet = result.keySet();
            Iterator<String> iterator = resultSet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = result.get(key);
                }
            }
            // Only the status "9000" yields result 1; any other status, or none, yields 3. Both
            // responses carry ACTION_PAY and leave platform at 0.
            if (TextUtils.equals(resultStatus, "9000")) {
                OpenResponse openResponse = new OpenResponse();
                openResponse.result = 1;
                openResponse.action = OpenRequest.ACTION_PAY;
                dispatchResponse(openResponse);
            } else {
                OpenResponse openResponse = new OpenResponse();
                openResponse.result = 3;
                openResponse.action = OpenRequest.ACTION_PAY;
                dispatchResponse(openResponse);
            }
        }
    };
    /**
     * Last request passed to an entry method, overwritten by each call and null until the first;
     * dispatchResponse depends on it being set.
     */
    public static OpenRequest pendingRequest;

    /**
     * A null request returns with no state change; otherwise WX sends an auth request straight
     * through the WX manager, while QQ and every other platform start ApiActivity.
     */
    public static void startAuthorize(Activity context, OpenRequest openRequest) {
        if (openRequest == null) {
            return;
        }

        pendingRequest = openRequest;

        openRequest.setAction(OpenRequest.ACTION_AUTH);
        if (openRequest.getPlatform() == OpenRequest.WX) {
            openWeChat(context);
        } else if (openRequest.getPlatform() == OpenRequest.QQ) {
            launchApiActivityFromActivity(context);
        } else {
            launchApiActivity(context);
        }

    }

    public static OpenRequest getPendingRequest() {
        return pendingRequest;
    }

    /**
     * Takes an Activity, while launchApiActivity takes any Context; both start ApiActivity the
     * same way.
     */
    public static void launchApiActivityFromActivity(Activity context) {
        ApiActivity.start(context);
    }

    public static void launchApiActivity(Context context) {
        ApiActivity.start(context);
    }

    /**
     * When WX is not installed it shows a toast and returns without dispatching, so the listener
     * receives nothing for this request.
     */
    public static void openWeChat(Context context) {
        if (!WxShareManager.getInstance().isWxInstalled()) {
            Toast.makeText(context, "您未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WxShareManager.getInstance().sendAuthRequest();
    }

    /**
     * Hands the response to the pending request's listener and drops it when there is none;
     * pendingRequest must already be set.
     */
    public static void dispatchResponse(OpenResponse openResponse) {
        if (pendingRequest.getPlatformActionListener() != null) {
            pendingRequest.getPlatformActionListener().onComplete(openResponse);
        }
    }

    /**
     * Forwards straight to the mini-program launcher without touching pendingRequest, so no
     * listener is told.
     */
    public static void sendWxRequest(String appId, String path, int type) {
        WxShareManager.getInstance().launchMiniProgram( appId, path, type);
    }

    /**
     * A null request or empty orderInfo returns silently, with no listener call and pendingRequest
     * unchanged.
     */
    public static void startPay(Activity context, OpenRequest openRequest) {
        if (openRequest == null || TextUtils.isEmpty(openRequest.getOrderInfo())) {
            return;
        }

        pendingRequest = openRequest;

        openRequest.setAction(OpenRequest.ACTION_PAY);

        if (openRequest.getPlatform() == OpenRequest.WX) {

            // The WX branch parses orderInfo as JSON; its mch_id becomes the partnerId argument of
            // payWithWeChat.
            JSONObject response = JSON.parseObject(openRequest.getOrderInfo());
            OpenSdk.payWithWeChat(context,
                    response.getString("appid"),
                    response.getString("mch_id"),
                    response.getString("prepay_id"),
                    response.getString("nonce_str"),
                    response.getString("timestamp"),
                    response.getString("sign")
            );
        } else {
            OpenSdk.payWithAlipay(context, openRequest.getOrderInfo());
        }

    }

    public static void share(Activity context, OpenRequest openRequest) {
        if (openRequest == null) {
            return;
        }

        pendingRequest = openRequest;

        openRequest.setAction(OpenRequest.ACTION_SHARE);
        // WX and FRIENDS share the same path; shareWithPlatform passes getPlatform to the manager
        // so it can tell the two apart, while QQ and all other codes start ApiActivity.
        if (openRequest.getPlatform() == OpenRequest.WX || openRequest.getPlatform() == OpenRequest.FRIENDS) {
            shareWithPlatform(context, openRequest);
        }
        else if (openRequest.getPlatform() == OpenRequest.QQ) {
            launchShareApiActivity(context);
        }
        else {
            launchShareFallback(context);
        }
    }

    public static void launchShareApiActivity(Context context) {
        ApiActivity.start(context);
    }

    public static void launchShareFallback(Context context) {
        ApiActivity.start(context);
    }

    public static void shareWithPlatform(Context context, final OpenRequest request) {
        //检查是否安装微信
        if (!WxShareManager.getInstance().isWxInstalled()) {
            Toast.makeText(context, "您未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        //先返回结果
        OpenResponse response = new OpenResponse();
        getPendingRequest().getPlatform();
        response.action = OpenRequest.ACTION_SHARE;
        response.result = 1;
        dispatchResponse(response); //开始分享
        switch (request.getShareType()) {
            case OpenRequest.TYPE_TEXT:
                WxShareManager.getInstance().shareText(request.getDesc(),request.getPlatform());
                break;
            case OpenRequest.TYPE_WEBPAGE:
                // Thumbnail loads are asynchronous: the share is sent only from onResourceReady,
                // so a load that never delivers sends nothing, and onLoadCleared has nothing to
                // release because the bitmap is not kept.
                ImageLoader2.loadBitmap(context, request.getImageUrl(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WxShareManager.getInstance().shareWebpage(request.getUrl(), request.getTitle(), request.getDesc(), resource, request.getPlatform());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });


                break;
            case OpenRequest.TYPE_URLIMAGE:
                ImageLoader2.loadBitmap(context, request.getImageUrl(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WxShareManager.getInstance().shareImage(resource, request.getPlatform());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

                break;
            case OpenRequest.TYPE_LOCALIMAGE:
                // A missing file prints the stack trace and leaves the switch before decoding, so
                // nothing is shared, though success was already dispatched.
                FileInputStream fis = null;
                try {
                    // A missing file is logged and nothing is shared.
                    // Decoding happens on the calling thread.
                    fis = new FileInputStream(request.getLocalImagePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    break;
                }
                // The stream is closed right after decoding; a failure to close is only printed
                // and the decoded bitmap is still shared.
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                WxShareManager.getInstance().shareImage(bitmap, request.getPlatform());
                break;
            case OpenRequest.TYPE_VIDEO:
                ImageLoader2.loadBitmap(context, request.getImageUrl(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WxShareManager.getInstance().shareVideo(request.getUrl(), request.getTitle(), request.getDesc(), resource, request.getPlatform());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

                break;
            case OpenRequest.TYPE_MINIPROGRAM:
                ImageLoader2.loadBitmap(context, request.getImageUrl(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Unlike the other cases, this call receives miniProgramType and userName
                        // rather than the platform code.
                        WxShareManager.getInstance().shareMiniProgram(request.getUrl(), request.getUserName(), request.getPath(), request.getTitle(), request.getDesc(), resource, request.getMiniProgramType());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                break;
            case OpenRequest.TYPE_AUDIO:
                ImageLoader2.loadBitmap(context, request.getImageUrl(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WxShareManager.getInstance().shareMusic(request.getUrl(), request.getTitle(), request.getDesc(), resource, request.getPlatform());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

                break;
            default:
                // Any shareType outside the handled constants, including the default 0, ends here.
                Toast.makeText(context, "无法完成分享", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 支付宝支付业务
     */
    public static void payWithAlipay(final Activity context, final String orderInfo) {

        // payV2 is run on a separate thread and the result comes back through callbackHandler
        // instead of being returned from this method.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(context);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // 发一个消息给前面定义的Handler
                Message msg = new Message();
                msg.obj = result;

                // The message carries only obj; the handler does not check what, so it treats any
                // message it gets as an Alipay result.
                getCallbackHandler().sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 微信支付
     */
    public static void payWithWeChat(Context context, String appId, String partnerId,
                                      String prepayId, String noncestr, String timestamp, String sign) {

        // Without WX installed it shows a toast and returns, and no OpenResponse reaches the
        // listener.
        if (!WxShareManager.getInstance().isWxInstalled()) {
            Toast.makeText(context, "您未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }


        WxShareManager.getInstance().pay(appId, partnerId, prepayId, noncestr, timestamp, sign);
    }

    /**
     * Returns the same main-looper handler that payWithAlipay posts to, exposed so other code can
     * deliver a result map through it.
     */
    public static Handler getCallbackHandler() {

        return callbackHandler;
    }
}
