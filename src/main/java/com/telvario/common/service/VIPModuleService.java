/*
 * Declares an ARouter provider for VIP features. It opens the VIP page from a request body and
 * fetches VIP info through a callback, returning a Disposable. It also checks a video's permission
 * through an HTTP observer, which it returns.
 */
package com.telvario.common.service;

import network.HttpResponseObserver;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.VideoPermissionBean;
import com.telvario.common.entity.VipBean;

import http.HttpCallback;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public interface VIPModuleService extends IProvider {

    void openVipPage(RequestBody requestBody);

    /** The signed-in user's VIP state. */
    Disposable getVipInfo(HttpCallback<HttpResponse<VipBean>> callback);

    HttpResponseObserver checkVideoPermission(String videoId, HttpResponseObserver<HttpResponse<VideoPermissionBean>> observer);
}
