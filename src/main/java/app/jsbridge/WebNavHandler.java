/*
 * Handles navigation calls that a web page makes through the JS bridge. handle picks a helper by
 * method name; each helper parses the params string as JSON and then opens a screen, routes
 * through AppRouter or starts login, and most helpers then answer the page's callback. AutoService
 * registers the class as a JsBridgeHandler provider, so a ServiceLoader lookup of that type can
 * find it. Any exception thrown while handling, including JSON parse errors and missing required
 * fields, is caught and printed in handle, and the callback then stays unanswered.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.auto.service.AutoService;
import com.telvario.magic.ui.MallGoodDetailActivity;
import com.telvario.magic.ui.MallStoreActivity;
import com.telvario.magic.ui.PublicBridgeActivity;
import com.telvario.play.ui.program.VideoDetailActivity;
import com.telvario.web.view.BaseWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import user.UserSession;

import app.router2.AppRouter;

import plugin.JsBridgeHandler;

@AutoService(JsBridgeHandler.class)
public final class WebNavHandler extends JsBridgeHandler {
    @Override
    public void handle(@org.jetbrains.annotations.Nullable Activity activity, @NotNull BaseWebView webView, @NotNull String methodName, @NotNull String params, @NotNull String callback) {
        // These null checks run before the try block, so a null argument other than activity
        // escapes handle instead of being printed.
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");

        try {
            switch (methodName) {
                case "openUrl": {
                    openWebPage(activity, webView, params, callback);
                    break;
                }
                case "jumpToWeex": {
                    openWeexPage(webView, params, callback);
                    break;
                }

                case "jumpToProgram": {
                    openProgram(activity, webView, params, callback);
                    break;
                }
                // Unlike the other routed cases, routerJumpToPage never answers the callback.
                case "routerJumpToPage": {
                    routeToPage(params);
                    break;
                }
                case "jumpToGoodsDetail": {
                    openGoodsDetail(activity, webView, params, callback);
                    break;
                }
                case "jumpToMallSeller": {
                    openSellerStore(activity, webView, params, callback);
                    break;
                }
                // Opens nothing and only answers the callback.
                case "jumpToMallCatalog": {
                    replySuccess(webView, callback);
                    break;
                }
                // Unknown method names are ignored and get no reply.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: params {"routerUrl":"a","paramsData":"x"} calls routeWithJsonParams("a", "x"),
     * while {"routerUrl":"a"} calls routeWithUrlParams("a"). Blank params do nothing.
     */
    public final void routeToPage(String params) {
        if (!StringsKt.isBlank(params)) {
            final JSONObject jsonObject = JSON.parseObject(params);
            final String routerUrl = jsonObject.getString("routerUrl");
            // A missing routerUrl makes this check throw, which handle catches, so nothing is
            // routed.
            Intrinsics.checkNotNullExpressionValue(routerUrl, "jsonObject.getString(\"routerUrl\")");
            final String paramsData = jsonObject.getString("paramsData");
            // When paramsData is absent or StringsKt.isBlank(paramsData) is true, the route is taken from the
            // URL alone; otherwise paramsData is passed as JSON.
            if (paramsData == null || StringsKt.isBlank(paramsData)) {
                AppRouter.routeWithUrlParams(routerUrl);
            } else {
                AppRouter.routeWithJsonParams(routerUrl, paramsData);
            }
        }
    }

    /**
     * Answers the page's callback without any data.
     */
    public final void replySuccess(BaseWebView webView, String callback) {
        webView.notifyCallback(callback);
    }

    public final void openGoodsDetail(@Nullable Activity activity,
                                      @NotNull BaseWebView webView,
                                      @NotNull String params,
                                      @NotNull String callback) {
        // Without an activity, or when StringsKt.isBlank(params) is true, nothing opens and the callback is
        // not answered.
        if (!StringsKt.isBlank(params) && activity != null) {
            final JSONObject jsonObject = JSON.parseObject(params);

            // A missing goodsId is passed on as null, because this method does not check it.
            MallGoodDetailActivity.start(activity, jsonObject.getString("goodsId"));
            webView.notifyCallback(callback);
        }

    }

    public final void openSellerStore(@Nullable Activity activity,
                                      @NotNull BaseWebView webView,
                                      @NotNull String params,
                                      @NotNull String callback) {
        // Uses the same guard as openGoodsDetail: with no activity or with blank params, no store
        // page opens and no reply is sent.
        if (!StringsKt.isBlank(params) && activity != null) {
            final JSONObject jsonObject = JSON.parseObject(params);
            MallStoreActivity.start(activity, jsonObject.getString("sellerId"));
            webView.notifyCallback(callback);
        }
    }

    public final void openProgram(@Nullable Activity activity,
                                  @NotNull BaseWebView webView,
                                  @NotNull String params,
                                  @NotNull String callback) {
        if (!StringsKt.isBlank(params) && activity != null) {
            // As in the other open helpers, programId is read without a check and may be null.
            final JSONObject jsonObject = JSON.parseObject(params);
            // The program opens on the player page that /program/tvPlayer routes to.
            VideoDetailActivity.startActivity(activity, jsonObject.getString("programId"));
            webView.notifyCallback(callback);
        }
    }

    public final void openWeexPage(@NotNull BaseWebView webView,
                                   @NotNull String params,
                                   @NotNull String callback) {
        if (!StringsKt.isBlank(params)) {
            final JSONObject jsonObject = JSON.parseObject(params);
            final String path = jsonObject.getString("path");
            // A missing path throws here and handle catches it, so the callback is not answered.
            Intrinsics.checkNotNullExpressionValue(path, "jsonObject.getString(\"path\")");
            // Only this exact path starts login. Any other path is still answered, with no page
            // opened.
            if (Intrinsics.areEqual(path, "view/login.js")) {
                UserSession.toLogin();
            }
            webView.notifyCallback(callback);
        }
    }

    public final void openWebPage(@Nullable Activity activity,
                                  @NotNull BaseWebView webView,
                                  @NotNull String params,
                                  @NotNull String callback) {
        if (!StringsKt.isBlank(params) && activity != null) {
            final JSONObject jsonObject = JSON.parseObject(params);
            final Intent intent = new Intent(activity, PublicBridgeActivity.class);
            // The page's url field is forwarded as the intent extra named path; a missing url
            // gives a null extra.
            intent.putExtra("path", jsonObject.getString("url"));
            activity.startActivity(intent);
            // The callback is answered as soon as startActivity returns, not when the new screen
            // closes.
            webView.notifyCallback(callback);
        }

    }

    /**
     * The handler holds no resources, so the lifecycle hooks are empty.
     */
    @Override
    public void release() {

    }

    @Override
    public void init() {

    }

    @Override
    public void resume() {

    }
}
