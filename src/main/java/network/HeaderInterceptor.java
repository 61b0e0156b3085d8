/*
 * Stamps every outgoing request with client identity headers: a fixed source name, device id, app
 * version, client type, OS release, device model and the session token. The values are read on
 * each call, so a token change in UserSession applies to the next request without rebuilding the
 * client.
 */
package network;

import android.os.Build;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.common.AppInfo;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

import okio.Buffer;

import user.UserSession;

public class HeaderInterceptor implements Interceptor {
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {

        Request request = chain.request();
        final String method = request.method();
        if ("GET".equals(method) || "DELETE".equals(method)) {
            request.url().query();
        } else {
            Buffer buffer = new Buffer();
            // Any method other than GET and DELETE is expected to carry a body here, since body()
            // is written without a null check.
            request.body().writeTo(buffer);
            // The body is read as UTF-8 but the text is not used.
            buffer.clone().readString(StandardCharsets.UTF_8);

        }
        String urlStr = request.url().toString();
        Response response;
        // Requests to the login path take this branch, and its header set matches the one in the
        // other branch.
        if (urlStr.contains("/urm/weiChatLogin")) {

            // addHeader appends rather than replaces, so a request that already sets one of these
            // names sends it twice.
            response = chain.proceed(request.newBuilder()
                    .addHeader("from-source", "video.app.example")
                    .addHeader("device-code", AppInfo.deviceId)
                    .addHeader("app-version", AppInfo.appVersion)
                    .addHeader("client-type", "android")
                    .addHeader("os-version", Build.VERSION.RELEASE)
                    .addHeader("device-model", AppInfo.deviceModel)
                    .addHeader("ticket", UserSession.getToken())
                    .build());
        } else {
            response = chain.proceed(request.newBuilder()
                    .addHeader("from-source", "video.app.example")
                    .addHeader("device-code", AppInfo.deviceId)
                    .addHeader("app-version", AppInfo.appVersion)
                    .addHeader("client-type", "android")
                    .addHeader("os-version", Build.VERSION.RELEASE)
                    .addHeader("device-model", AppInfo.deviceModel)
                    .addHeader("ticket", UserSession.getToken())
                    .build());
        }

        return response;
    }
}
