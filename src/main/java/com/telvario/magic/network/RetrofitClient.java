/*
 * Keeps one lazily created client that builds three ApiService proxies up front, one for each
 * server target. Callers get the proxy that matches the target they ask for.
 */
package com.telvario.magic.network;

import network.HttpClients;
import network.ServerTarget;

/**
 * RetrofitClient封装单例类, 实现网络请求
 */
public class RetrofitClient {

    private final ApiService apiService;
    private final ApiService goApiService;  // go接口
    private final ApiService webh5ApiService;  // webh5接口

    private static RetrofitClient instance;

    /**
     * This runs only from getInstance. All three services are built together here and are never
     * replaced, because the fields are final.
     */
    private RetrofitClient() {

        apiService = HttpClients.getService(ServerTarget.Java, ApiService.class);

        goApiService = HttpClients.getService(ServerTarget.Go, ApiService.class);

        webh5ApiService = HttpClients.getService(ServerTarget.webh5, ApiService.class);

    }

    /**
     * Checks for null twice, the second time under the class lock, so concurrent first calls
     * construct only one client.
     */
    public static synchronized RetrofitClient getInstance() {
        if (null == instance) {
            synchronized (RetrofitClient.class) {
                if (null == instance) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    // 根据服务类型返回对应的接口，默认为Go接口
    public ApiService getApiService(ServerTarget serverTarget) {

        // Java maps to apiService and webh5 maps to webh5ApiService. Any other value, including Go
        // or null, falls through to goApiService.
        if (serverTarget == ServerTarget.Java)
            return apiService;
        else if (serverTarget == ServerTarget.webh5)
            return webh5ApiService;
        return goApiService;
    }
}
