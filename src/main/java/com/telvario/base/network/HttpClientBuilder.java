/*
 * Assembles an OkHttpClient and a Retrofit on top of it to hand out API service proxies. Callers
 * chain setters for timeouts, base URL and interceptors, then call build() to create the client,
 * then call getApiService, which builds Retrofit once from that client and base URL and reuses it.
 * Settings changed after build() wait for the next build(), and none of them reach Retrofit after
 * it has first been created.
 */
package com.telvario.base.network;

import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class HttpClientBuilder {

    /**
     * Timeouts are in seconds, 8 each by default, and are read only inside build().
     */
    private int connectTimeout = 8;
    private int readTimeout = 8;
    private int writeTimeout = 8;

    private List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient okHttpClient;
    private String baseUrl;
    private Retrofit retrofit;


    public HttpClientBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public HttpClientBuilder build() {
        // OkHttp runs application interceptors in the order they are added, so LogInterceptor sees
        // the request first and its timing spans the custom interceptors and
        // ServerConfig::redirect, which is added last.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor());
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(ServerConfig::redirect);
        okHttpClient = builder.build();
        return this;
    }

    public <T> T getApiService(Class<T> clazz) {
        // Requires build() and setBaseUrl() to have run beforehand; the RxJava2 adapter subscribes
        // each call on the io scheduler.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            retrofit = builder
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                 .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .baseUrl(baseUrl)
                    .build();
        }
        return retrofit.create(clazz);
    }

    public List<Interceptor> getInterceptorList() {
        return interceptors;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public HttpClientBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = ServerConfig.resolve(baseUrl);
        return this;
    }

    public HttpClientBuilder setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public HttpClientBuilder setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public HttpClientBuilder setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }
}
