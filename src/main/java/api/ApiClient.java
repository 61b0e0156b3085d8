/*
 * Creates three service objects for the annotated MineApi and MgtvApi interfaces once, when the
 * class loads, and hands them out through static getters, several of which return the same
 * instance. uploadDeviceInfo builds two JSON bodies and sends one device report and one
 * push-client registration on the default server, ignoring every outcome.
 */
package api;

import android.os.Build;

import network.HttpClients;
import network.HttpResponseObserver;
import network.JsonRequestBuilder;
import network.ServerTarget;

import com.telvario.base.BaseApplication;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;

import app.common.AppInfo;
import app.util2.SpStorage;

import okhttp3.RequestBody;

public class ApiClient {

    /**
     * These are built in static initialisation, so the first use of ApiClient creates all three.
     * Only mineService uses the default server; the other two name a ServerTarget.
     */
    public static final MineApi mineService = HttpClients.getDefaultService(MineApi.class);
    public static final MgtvApi goService = HttpClients.getService(ServerTarget.Go, MgtvApi.class);
    /**
     * This uses the same MineApi interface as mineService but is bound to the webh5 target, so
     * relative paths resolve against that server instead.
     */
    public static final MineApi webh5Service = HttpClients.getService(ServerTarget.webh5, MineApi.class);


    public static MineApi getMineService() {
        return mineService;
    }

    public static MineApi getInstance() {
        return mineService;
    }

    public static MgtvApi getGoService() {
        return goService;
    }

    public static MineApi getWebh5Service() {
        return webh5Service;

    }

    /**
     * The daily sign-in is a call of the Go server.
     */
    public static MgtvApi getSigninService() {
        return goService;
    }

    /**
     * Returns the same mineService instance as getMineService and getInstance. getServiceTime is
     * declared on MineApi.
     */
    public static MineApi getTimeService() {
        return mineService;
    }

    public static void uploadDeviceInfo(String userId) {

        // The model and OS release come from Build, the channel and version from AppInfo. userId
        // is sent as given.
        RequestBody body = new JsonRequestBuilder()
                .put("termId",Build.MODEL)
                .put("termType","android")
                .put("osVersion", Build.VERSION.RELEASE)
                .put("userType","personal")
                .put("loginChannel",AppInfo.channel)
                .put("version",AppInfo.appVersion)
                .put("userId",userId)
                .build();

        // The two requests are subscribed separately. Neither is chained to the other, so one
        // failing does not stop the other.
        getMineService()
                .logAppInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse<Object>>() {

                    // All three callbacks are empty, so transport failure, API error and success
                    // look the same to the caller.
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<Object> response) {
                    }

                    @Override
                    public void onApiError(HttpResponse<Object> response) {
                    }
                });

        // clientId is the token that SpStorage holds for the application context.
        RequestBody clientBody = new JsonRequestBuilder()
                .put("clientId", SpStorage.getInstance(BaseApplication.Companion.getInstance()).getGametToken())
                .put("userType","personal")
                .build();

        getMineService()
                .registerPushClient(clientBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse<Object>>() {

                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<Object> response) {
                    }

                    @Override
                    public void onApiError(HttpResponse<Object> response) {
                    }
                });

    }
}
