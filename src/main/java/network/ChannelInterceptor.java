package network;

import java.io.IOException;

import app.common.AppInfo;

import body.Interceptor;
import body.NetworkResponse;

import org.jetbrains.annotations.NotNull;

public class ChannelInterceptor implements Interceptor {
    @Override
    public @NotNull NetworkResponse intercept(@NotNull Chain chain) throws IOException {

        // Adds only the channel header; this interceptor serves the stat client alone.
        NetworkResponse response = chain.proceed(chain.request().newBuilder()
                .addHeader("channel", AppInfo.channel)
                .build());
        return response;
    }
}
