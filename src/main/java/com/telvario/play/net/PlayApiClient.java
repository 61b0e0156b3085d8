/*
 * Builds three API service instances once through HttpClients, when the class is initialized: one
 * PlayApiService on the default target and two PlayApiGoService instances on the Go and webh5
 * targets. The getters hand out these shared instances.
 */
package com.telvario.play.net;

import network.HttpClients;
import network.ServerTarget;

public class PlayApiClient {

    private static final PlayApiService mApi = HttpClients.getDefaultService(PlayApiService.class);
    private static final PlayApiGoService mGoAPi = HttpClients.getService(ServerTarget.Go, PlayApiGoService.class);
    private static final PlayApiGoService mWebH5APi = HttpClients.getService(ServerTarget.webh5, PlayApiGoService.class);

    public static PlayApiService getApiService() {
        return mApi;
    }

    public static PlayApiGoService getApiGoService() {
        return mGoAPi;
    }

    public static PlayApiGoService getApiWebH5Service() {
        return mWebH5APi;
    }


}
