/*
 * Receives web-page bridge calls for third-party fullscreen and rewarded video ads and dispatches
 * them by method name to one request or show method per ad kind. Each of those methods parses the
 * params string as JSON and reads the ad type and ad index. The show methods and the rewarded
 * request also read an activity name. The class is found through service loading, and its init,
 * resume and release hooks have empty bodies.
 */
package app.jsbridge;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.auto.service.AutoService;
import com.telvario.web.view.BaseWebView;

import plugin.JsBridgeHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringUtils;

/**
 * AutoService generates the service-loader entry that lets a lookup of JsBridgeHandler
 * implementations find this class.
 */
@AutoService(JsBridgeHandler.class)
public final class AdWebHandler extends JsBridgeHandler {
    @Override
    public void init() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void handle(@Nullable Activity activity, @NotNull BaseWebView webView, @NotNull String methodName, @NotNull String params, @NotNull String callback) {
        try {
            // Unknown method names fall through to default and are ignored; any Exception from
            // parsing, such as malformed JSON, is caught and printed here instead of reaching the
            // bridge caller.
            switch (methodName) {

                case "thirdAdRewardedVideoRequest":
                    //视频激励广告请求
                    requestRewardedAd(activity, webView, params);
                    break;
                case "thirdAdFullscreenVideoShow":
                    //安卓视频显示
                    showFullscreenAd(activity, webView, params);
                    break;
                case "thirdAdFullscreenVideoRequest":
                    //视频广告请求
                    requestFullscreenAd(activity, params);
                    break;
                case "thirdAdRewardedVideoShow":
                    //视频激励广告显示
                    showRewardedAd(activity, webView, params);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void requestFullscreenAd(Activity activity, String params) {
        // Null or empty params skip parsing; fastjson's getIntValue yields 0 for a missing
        // advType, and getString yields null for a missing androidAdvIndex.
        if (!StringUtils.isEmpty(params)) {
            JSONObject jsonObject = JSON.parseObject(params);
            int advType = jsonObject.getIntValue("advType");
            String androidAdvIndex = jsonObject.getString("androidAdvIndex");
        }
    }

    public void showFullscreenAd(Activity activity, BaseWebView webView, String params) {
        if (!StringUtils.isEmpty(params)) {
            JSONObject jsonObject = JSON.parseObject(params);
            int advType = jsonObject.getIntValue("advType");
            String androidAdvIndex = jsonObject.getString("androidAdvIndex");
            String tatch = jsonObject.getString("activityName");
        }
    }

    public void requestRewardedAd(Activity activity, BaseWebView webView, String params) {
        if (!StringUtils.isEmpty(params)) {
            JSONObject jsonObject = JSON.parseObject(params);
            int advType = jsonObject.getIntValue("advType");
            String androidAdvIndex = jsonObject.getString("androidAdvIndex");
            String tatch = jsonObject.getString("activityName");
        }
    }

    public void showRewardedAd(Activity activity, BaseWebView webView, String params) {
        if (!StringUtils.isEmpty(params)) {
            JSONObject jsonObject = JSON.parseObject(params);
            int advType = jsonObject.getIntValue("advType");
            String androidAdvIndex = jsonObject.getString("androidAdvIndex");
            String tatch = jsonObject.getString("activityName");
        }
    }

    @Override
    public void release() {

    }
}
