package com.telvario.magic.tools;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The screens' callback-style HTTP calls, made through {@link HttpUtil}: the parameters are sent
 * as a JSON body and the answer's envelope is read there. A text callback gets the envelope's body
 * as JSON text on success and a message on failure; a {@link JsonCallback} gets the body object,
 * or null when the call failed.
 */
public class HttpUtils {

    public interface JsonCallback {
        void onResult(JSONObject data);
    }

    public interface RequestCallback {
        void onSuccess(String body);

        default void onFailure(String message) {
        }
    }

    public interface StringCallback {
        void onSuccess(String body);

        default void onFailure(String message) {
        }
    }

    /**
     * Text callback whose failure may be taken under either name: onFailure, or onError in the
     * callers that use that one.
     */
    public abstract static class HttpCallback {
        public abstract void onSuccess(String body);

        public void onFailure(String message) {
            onError(message);
        }

        public void onError(String message) {
        }
    }

    public static void post(Activity activity, String url, Map<String, String> params, RequestCallback callback) {
        HttpUtil.postFormAsync(activity, url, params, text(callback::onSuccess, callback::onFailure));
    }

    public static void post(Activity activity, String url, Map<String, String> params, HttpCallback callback) {
        HttpUtil.postFormAsync(activity, url, params, text(callback::onSuccess, callback::onFailure));
    }

    public static void post(Activity activity, String url, Map<String, String> params, JsonCallback callback) {
        // The body is made later on an io thread; callers may clear their map right after this call.
        HttpUtil.postFormJsonAsync(activity, url, new HashMap<>(params), callback::onResult);
    }

    public static void request(Activity activity, String url, Map<String, String> params, HttpCallback callback) {
        post(activity, url, params, callback);
    }

    public static void request(Activity activity, String url, Map<String, String> params, RequestCallback callback) {
        post(activity, url, params, callback);
    }

    public static void request(Activity activity, String url, Map<String, String> params, StringCallback callback) {
        HttpUtil.postFormAsync(activity, url, params, text(callback::onSuccess, callback::onFailure));
    }

    public static void request(Activity activity, String url, Map<String, String> params, JsonCallback callback) {
        post(activity, url, params, callback);
    }

    public static void requestJson(Activity activity, String url, Map<String, String> params, JsonCallback callback) {
        post(activity, url, params, callback);
    }

    public static void postRequest(Activity activity, String url, Map<String, String> params, JsonCallback callback) {
        post(activity, url, params, callback);
    }

    public static void postJsonCallback(Activity activity, String url, Map<String, String> params, JsonCallback callback) {
        post(activity, url, params, callback);
    }

    public static void postCallback(Activity activity, String url, Map<String, String> params, HttpCallback callback) {
        post(activity, url, params, callback);
    }

    /**
     * Sends the JSON text as it is.
     */
    public static void postJson(Activity activity, String url, String json, HttpCallback callback) {
        HttpUtil.postStringAsync(activity, url, json, text(callback::onSuccess, callback::onFailure));
    }

    /**
     * Blocking: call it off the main thread. Returns the answer's text.
     */
    public static String requestSync(Context context, String url, Map<String, String> params) throws IOException {
        return HttpUtil.postSync(context, url, params);
    }

    private interface Handler {
        void handle(String text);
    }

    private static HttpUtil.TextCallback text(Handler success, Handler failure) {
        return new HttpUtil.TextCallback() {
            @Override
            public void onSuccess(String result) {
                success.handle(result);
            }

            @Override
            public void onFailure(String result) {
                failure.handle(result);
            }
        };
    }
}
