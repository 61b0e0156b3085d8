/*
 * Posts JSON to the server through one shared OkHttp client and turns the replies into callbacks.
 * Each async entry point wraps a request method in an RxJava Observable: that method enqueues the
 * call with a callback that feeds the emitter, and handler methods on the main thread parse the
 * reply, check its msgCd code and call a TextCallback or JsonCallback. Every request passes
 * through interceptHeaders, which adds device, version and session headers. A reply with code
 * ACS00002 logs the user out through UserSession.
 */
package com.telvario.magic.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.LogInterceptor;
import com.telvario.common.utils.GsonUtils;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.network.HttpLogger;

import app.ApiUrls;
import app.common.AppInfo;
import app.util.Logger;
import user.UserSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 极简网络请求框架
 */
public class
HttpUtil {
    /**
     * Stays null until the first getClient call builds it, so read it only through getClient.
     */
    public static OkHttpClient client;

    static {
        MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * 异步，Body对象的请求方式
     *
     * @param params   参数
     * @param url      请求地址
     * @param emitter  异步对象
     * @throws Exception
     */
    public static void postJsonRx(Map<String, Object> params, String url, final ObservableEmitter emitter) throws Exception {
        // Sent through BodyCallback, so the subscriber receives the body text whatever the HTTP
        // status.
        String json = ApiUrls.toJsonSkipNulls(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);

        Request request = builder.build();
        // enqueue runs the call on OkHttp's own dispatcher threads, so the emitter is fed from
        // there; the subscribeOn scheduler only runs this method up to this point.
        getClient().newCall(request).enqueue(new BodyCallback(emitter));
    }

    /**
     * String 类型请求
     *
     * @param params  参数
     * @param url     请求地址
     * @param emitter 异步对象
     * @throws Exception
     */
    public static void postJsonStringRx(final Map<String, String> params, final String url, final ObservableEmitter emitter) throws Exception {

        // Unlike postJsonRx, the values are strings and the map is serialized with
        // ApiUrls.toJsonNonEmpty.
        String json = ApiUrls.toJsonNonEmpty(params);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);

        Request request = builder.build();
        getClient().newCall(request).enqueue(new BodyCallback(emitter));

    }

    /**
     * 请求回调处理
     *
     * @param callback 返回回调接口
     * @param responseBody 返回对象
     * @throws Exception
     */
    public static void handleFormJsonResult(String url, final JsonCallback callback, Object responseBody) throws Exception {
        // responseBody is the body string emitted by BodyCallback, delivered on the main thread by
        // postFormJsonAsync.
        JSONObject json = JSON.parseObject((String) responseBody);
        Logger.error(url + " --------- " + json.toJSONString());
        // Success is a msgCd equal to 0000 or containing 00000, so both 00000 and A00000 pass; a
        // missing or empty msgCd falls through to the last branch.
        if (!TextUtils.isEmpty(json.getString("msgCd")) && (json.getString("msgCd").equals("0000") || json.getString("msgCd").contains("00000"))) {
            // An absent body is replaced by an empty object, so on success the callback never
            // receives null.
            if (json.getJSONObject("body") != null)
                callback.onSuccess(json.getJSONObject("body"));
            else
                callback.onSuccess(new JSONObject());
        } else if (!TextUtils.isEmpty(json.getString("msgCd")) && json.getString("msgCd").equals("ACS00002")) {
            if (!TextUtils.isEmpty(json.getString("msgInfo"))) {
                Toast.makeText(MagicApplication.getContext(), json.getString("msgInfo"), Toast.LENGTH_SHORT).show();
            }
            Logger.error("ACS00002 : " + url);
            // This branch ends the session but, unlike handleMapJsonResult, does not call
            // UserSession.checkLogin.
            UserSession.logout();
            // JsonCallback has no failure method, so every non-success outcome is signalled by
            // onSuccess(null), and callers must check for null.
            callback.onSuccess(null);
        } else {
            if (!TextUtils.isEmpty(json.getString("msgInfo"))) {
                Toast.makeText(MagicApplication.getContext(), json.getString("msgInfo"), Toast.LENGTH_SHORT).show();
            }
            callback.onSuccess(null);
        }
    }

    /**
     * 网络异常处理
     *
     * @param callback 回调对象
     * @param e        异常
     * @throws Exception
     */
    public static void handleFormJsonError(String url, final JsonCallback callback, Throwable e) throws Exception {
        e.printStackTrace();
        Logger.error(" [--- error1 ---]  " + url);
        // A network error ends in onSuccess(null), the same as a rejected msgCd, so the caller
        // cannot tell the two apart.
        callback.onSuccess(null);
    }

    public static void logCompleteJson() throws Exception {
        Log.d("HttpUtil", "onCompleted");
    }

    public static void postJsonRawRx(String json, String url, final ObservableEmitter emitter) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);

        Request request = builder.build();
        // ResponseCallback emits the unread Response itself, leaving handleRawResult to read the
        // body.
        getClient().newCall(request).enqueue(new ResponseCallback(emitter));
    }

    /**
     * 网络请求回调
     */
    public static void handleRawResult(TextCallback callback, Object rawResponse) throws Exception {
        // The cast relies on ResponseCallback emitting the Response object rather than a string.
        Response response = (Response) rawResponse;
        String result = response.body().string();
        Log.i("HttpUtil", "result----->" + result);
        // isSuccessful covers HTTP 200 to 299; any other status, such as 500 with an error page,
        // passes the body text to onFailure instead.
        if (response.isSuccessful()) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(result);
        }
    }

    /**
     * 网络请求异常
     */
    public static void handleRawError(TextCallback callback, Throwable e) throws Exception {
        if (callback != null) {
            // Null tells the caller that no body arrived, unlike the failures from
            // handleRawResult, which carry the body text.
            callback.onFailure(null);
        }
    }

    public static void logCompleteText() throws Exception {
        Log.d("HttpUtil", "onCompleted");
    }

    /**
     * 同步请求
     *
     * @param context
     * @param url
     * @param params
     * @return
     * @throws IOException
     */
    public static String postSync(Context context, String url, Map<String, String> params) throws IOException{
        // Blocks until the server answers, so this must run off the main thread, where Android
        // rejects network calls.
        String json = ApiUrls.toJsonNonEmpty(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder().url(url);
        // The ticket header is added only when a token exists; interceptHeaders sets it again
        // either way.
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            builder.header("ticket", UserSession.getToken());
        }
        // The sign header is computed from the same JSON string that becomes the body, so that
        // string must not change between signing and sending.
        builder.header("Content-Type", "application/json; charts=utf-8").header("sign", ApiUrls.signParams(json)).header("clientInfo", AppInfo.deviceModel).header("clientId", AppInfo.deviceId).header("appOs", "Android").header("appVersion", AppInfo.appVersion).post(body);

        Request request = builder.build();
        // The ticket is removed from a copy of the headers before printing, so the token does not
        // reach standard output.
        System.out.println("request.headers().toString() : " + request.headers().newBuilder().removeAll("ticket").build().toString());
        System.out.println("url : " + url);
        System.out.println("json : " + json);
        System.out.println("toString : " + ApiUrls.signParams(json));

        // execute runs the interceptor chain on the calling thread and returns the whole body
        // whatever the HTTP status.
        return getClient().newCall(request).execute().body().string();
    }

    /**
     * 字符串参数异步请求
     *
     * @param activity
     * @param url
     * @param json
     * @param callback
     */
    @SuppressLint("CheckResult")
    public static void postStringAsync(final Activity activity, final String url, String json, final TextCallback callback) {

        // Each call starts one request. subscribeOn moves postRawRx to an I/O thread, and
        // observeOn brings the handlers back to the main thread, where their Toasts can be shown.
        Observable
                .create(emitter -> postRawRx(json, url, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responseBody -> handleHttpResponse(callback, url, responseBody),
                        throwable -> handleConnectionError(callback, throwable),
                        () -> logCompleteResponse()
                );
    }

    @SuppressLint("CheckResult")
    public static void postMapAsync(Activity activity, String url, Map<String, Object> params, JsonCallback callback) {
        // 异步处理
        Observable.create(emitter -> postJsonRx(params, url, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Object responseBody) -> handleMapJsonResult(callback, url, responseBody),
                        (Throwable throwable) -> handleMapJsonError(url, callback, throwable),
                        () -> logCompleteJsonObject()
                );
    }

    public static void postStringAsyncWrapper(Activity activity, String url, String json, TextCallback callback) {
        postStringAsync(activity, url, json, callback);
    }

    /**
     * A null callback is allowed because handleHttpResponse and handleConnectionError check it
     * before use; the reply is still parsed, and an ACS00002 code still logs the user out.
     */
    public static void postFormNoCallback(Activity activity, String url, Map<String, String> params) {
        String json = ApiUrls.toJsonNonEmpty(params);
        postStringAsync(activity, url, json, null);
    }

    public static void postFormAsync(Activity activity, String url, Map<String, String> params, TextCallback callback) {
        String json = ApiUrls.toJsonNonEmpty(params);
        postStringAsync(activity, url, json, callback);
    }


    @SuppressLint("CheckResult")
    public static void postFormJsonAsync(Activity activity, String url, Map<String, String> params, JsonCallback callback) {
        // Same pipeline as postMapAsync, but through postJsonStringRx and handleFormJsonResult,
        // which accepts more success codes.
        Observable.create(emitter -> postJsonStringRx(params, url, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Object responseBody)  -> handleFormJsonResult(url, callback, responseBody),
                        (Throwable throwable) -> handleFormJsonError(url, callback, throwable),
                        () -> logCompleteJson()
                );


    }

    /**
     * 异步请求，回调中处理原始响应
     * @param activity
     * @param url
     * @param json
     * @param callback
     */
    @SuppressLint("CheckResult")
    public static void postStringRawAsync(final Activity activity, String url, String json, final TextCallback callback) {
        // The handlers receive the Response itself, so handleRawResult reads the body on the main
        // thread.
        Observable.create(emitter -> postJsonRawRx(json, url, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Object response) -> handleRawResult(callback, response),
                        (Throwable throwable) -> handleRawError(callback, throwable),
                        () -> logCompleteText()
                );
    }

    public static void postRawRx(String json, String url, ObservableEmitter emitter) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);

        Request request = builder.build();
        // LoggingBodyCallback logs the response and its body, then emits the body text like
        // BodyCallback.
        getClient().newCall(request).enqueue(new LoggingBodyCallback(emitter));
    }


    public static void handleHttpResponse(TextCallback callback, String url, Object responseBody) throws Exception {
        String text = (String) responseBody;

        Logger.error("HttpUtil", "str----->" + text);
        // Every branch below checks response for null, and the last one then reports the raw text
        // instead.
        HttpResponse response = GsonUtils.fromJson2(text, HttpResponse.class);

        // && binds tighter than ||, so this reads as "code equals 0000" or "code contains 00000":
        // 0000 passes the first half, while 00000 and 100000 pass the second; null or empty codes
        // fail both.
        if (response != null && !TextUtils.isEmpty(response.getMsgCd()) && response.getMsgCd().equals("0000") || (response != null && !TextUtils.isEmpty(response.getMsgCd())) && response.getMsgCd().contains("00000")) {
            if (callback != null) {
                // The body is turned back into a JSON string because TextCallback accepts only
                // text.
                String data = GsonUtils.toJson3(response.getBody());
                callback.onSuccess(data);
            }

        } else if (response != null && !TextUtils.isEmpty(response.getMsgCd()) && TextUtils.equals(response.getMsgCd(), "ACS00002")) {
            Logger.error("ACS00002 : " + url);
            Toast.makeText(MagicApplication.getContext(), "登录失效", Toast.LENGTH_SHORT).show();
            UserSession.logout();
            UserSession.checkLogin(true);
            if (callback != null) {
                callback.onFailure("登录失效");
            }

        } else {
            if (callback != null) {
                // When the reply could not be parsed, the raw text goes to the caller in place of
                // a server message.
                callback.onFailure(response != null ? response.getMsgInfo() : text);
            }
        }
    }

    public static void handleConnectionError(TextCallback callback, Throwable e) throws Exception {
        if (callback != null) {
            // Every transport error maps to this one fixed message; the Throwable itself is not
            // passed on.
            callback.onFailure("连接服务器异常，请检查网络连接...");
        }
    }

    public static void logCompleteResponse() throws Exception {
        Log.d("HttpUtil", "onCompleted");
    }

    public static void handleMapJsonResult(JsonCallback callback, String url, Object responseBody) throws Exception {
        // Unlike handleFormJsonResult, only an exact 00000 counts as success here, so 0000 falls
        // through to the last branch.
        JSONObject json = JSON.parseObject((String) responseBody);
        Logger.error(json.toJSONString());
        if (json.getString("msgCd").equals("00000")) {
            if (json.getJSONObject("body") != null)
                callback.onSuccess(json.getJSONObject("body"));
            else
                callback.onSuccess(new JSONObject());
        } else if (json.getString("msgCd").equals("ACS00002")) {
            if (!TextUtils.isEmpty(json.getString("msgInfo"))) {
                Toast.makeText(MagicApplication.getContext(), json.getString("msgInfo"), Toast.LENGTH_SHORT).show();
            }
            Logger.error("ACS00002 : " + url);
            UserSession.logout();
            // Here checkLogin(true) follows logout, which the form variant does not do.
            UserSession.checkLogin(true);
            callback.onSuccess(null);

        } else {
            if (!TextUtils.isEmpty(json.getString("msgInfo"))) {
                Toast.makeText(MagicApplication.getContext(), json.getString("msgInfo"), Toast.LENGTH_SHORT).show();
            }
            callback.onSuccess(null);
        }
    }

    public static void handleMapJsonError(String url, JsonCallback callback, Throwable e) throws Exception {
        e.printStackTrace();
        Logger.error(" [--- error1 ---]  " + url);

        // As in handleFormJsonError, a network error reaches the caller as onSuccess(null).
        callback.onSuccess(null);
    }

    public static void logCompleteJsonObject() throws Exception {
        Log.d("HttpUtil", "onCompleted");
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the client exists, and the
     * inner test keeps two threads that both saw null from each building a client.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpUtil.class) {
                if (client == null) {
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    // Application interceptors run in the order added, so interceptHeaders adds
                    // its headers before LogInterceptor sees the request; the network-level
                    // logging interceptor sees the final request, bodies included.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)               //读取超时时间
                            .writeTimeout(30, TimeUnit.SECONDS)              //写入超时时间
                            .addInterceptor(chain -> interceptHeaders(chain))
                            .addInterceptor(new LogInterceptor())
                            .addNetworkInterceptor(loggingInterceptor)
                            .build();
                }
            }

        }
        return client;
    }

    public static Response interceptHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // 在这里统一添加头部信息
        String requestStr;
        // GET and DELETE carry their data in the query string. Other methods are read by writing
        // the body into a buffer.
        if ("GET".equals(request.method()) || "DELETE".equals(request.method())) {
            requestStr = request.url().query();
        } else {
            RequestBody requestBody = request.body();
            okio.Buffer buffer = new okio.Buffer();
            requestBody.writeTo(buffer);
            // Reading from a clone leaves the buffer itself intact; the text is decoded as UTF-8
            // and used only for the log line below.
            requestStr = buffer.clone().readString(Charset.forName("UTF-8"));
        }
        Logger.error("------ HttpUtil --------" + (TextUtils.isEmpty(requestStr) ? "" : requestStr));
        // header replaces any existing value of the same name, so these override headers set by
        // callers such as postSync.
        request = request.newBuilder()
                .header("from-source", "sample.client.app")
                .header("device-code", AppInfo.deviceId)
                .header("app-version", AppInfo.appVersion)
                .header("client-type", "android")
                .header("os-version", Build.VERSION.RELEASE)
                .header("device-model", AppInfo.deviceModel)
                .header("ticket", UserSession.getToken())
                .build();

        // The ticket is stripped from a copy of the headers so the token does not appear in the
        // log.
        Logger.error("request head: " + request.headers().newBuilder().removeAll("ticket").build().toString());
        // Passes the rewritten request to the next interceptor and returns its response unchanged.
        return chain.proceed(request);
    }

    /**
     * For text replies, onFailure carries a server message, the raw body or a fixed error text,
     * and receives null after a raw-request error.
     */
    public interface TextCallback {
        void onSuccess(String result);

        void onFailure(String result);
    }

    /**
     * JSON replies have only this one method, so failures arrive as onSuccess(null).
     */
    public interface JsonCallback {
        void onSuccess(JSONObject data);
    }

}
