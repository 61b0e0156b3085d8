/*
 * Public VIP service, registered as an ARouter route at "/vip/moduleService", that forwards VIP
 * requests to VipApi on RxSchedulers' schedulers. openVipPage fires its request and discards every
 * outcome, getVipInfo subscribes the caller's callback and returns it as a Disposable, and
 * checkVideoPermission wraps a bundle id in a JSON body and returns the caller's observer. init
 * does nothing.
 */
package vip;

import android.content.Context;

import api.VipApi;

import network.HttpResponseObserver;
import network.JsonRequestBuilder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.entity.VideoPermissionBean;
import com.telvario.common.entity.VipBean;
import http.HttpCallback;
import io.reactivex.disposables.Disposable;
import com.telvario.common.service.VIPModuleService;

import okhttp3.RequestBody;

/**
 * VIP模块对外公开服务实现
 */
@Route(path = "/vip/moduleService")
public class VipModuleServiceImpl implements VIPModuleService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void openVipPage(RequestBody body) {
        // Nothing is returned and every callback is empty, so the caller cannot learn whether the
        // request succeeded or cancel it.
        VipApi.getService()
                .openVipPage(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse>() {
                    @Override
                    public void onApiSuccess(HttpResponse response) {

                    }

                    @Override
                    public void onApiError(HttpResponse response) {

                    }

                    @Override
                    public void onRequestFailed() {

                    }
                });
    }

    @Override
    public Disposable getVipInfo(HttpCallback<HttpResponse<VipBean>> callback) {
        // subscribeWith returns the callback itself, so the caller can dispose it to cancel the
        // request.
        return VipApi.getService().getVipInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(callback);
    }

    @Override
    public HttpResponseObserver checkVideoPermission(String bundleId, HttpResponseObserver<HttpResponse<VideoPermissionBean>> observer) {
        // The body has one field, bundleId; a null bundleId is passed through to
        // JsonRequestBuilder unchecked.
        final RequestBody body = new JsonRequestBuilder()
                .put("bundleId", bundleId)
                .build();
        // subscribeWith returns the observer passed in, so the result is that same observer, typed
        // as a raw HttpResponseObserver.
        return VipApi.getService().checkVideoPermission(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(observer);
    }
}
