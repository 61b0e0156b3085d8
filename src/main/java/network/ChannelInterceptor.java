/*
 * Adds a channel header, read from AppInfo on every request, to a rebuilt copy of the request
 * before passing it down the OkHttp chain.
 */
package network;

import java.io.IOException;

import app.common.AppInfo;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class ChannelInterceptor implements Interceptor {
    @Override
    public @NotNull Response intercept(@NotNull Chain chain) throws IOException {

        return chain.proceed(chain.request().newBuilder()
                .addHeader("channel", AppInfo.channel)
                .build());
    }
}
