/*
 * Fetches a chat room's WebSocket address and exposes it as a single-value Observable. A non-null
 * id is sent as JSON to the room-info API, each response is turned into the address or an error by
 * emitRoomWsUrl, and the result goes through the shared schedulers.
 */
package com.telvario.magic.im.ui.conv;

import android.app.Application;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewModel;
import com.telvario.magic.im.entity.RoomInfo;

import network.JsonRequestBuilder;
import http.ResponseParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.text.StringsKt;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiManager;

public final class ConversationViewModel extends BaseViewModel {

    public ConversationViewModel(@NotNull Application application) {
        super(application);
    }

    /**
     * 获取房间号ws地址
     */
    @NotNull
    public final Observable<String> getRoomInfo(@Nullable Integer orderId){
        // A null id never reaches the network: the returned Observable fails at once with code -1.
        if (orderId!=null){
            RequestBody body = new JsonRequestBuilder().put("orgId",orderId).build();
            return ApiManager.getApiService().getRoomInfo(body)
                    .flatMap(response -> ConversationViewModel.parseRoomWsUrl(response))
                    .compose(RxSchedulers.applySchedulers());
        } else {
            return Observable.create(it -> {
                it.onError(new HttpException("-1", "机构参数错误"));
            });
        }
    }

    /**
     * 静态方法：解析房间ws地址
     */
    public static Observable<String> parseRoomWsUrl(HttpResponse response){
        // Wraps the synchronous check below so flatMap can swap a response for its address.
        return Observable.create(emitter -> {emitRoomWsUrl(response, emitter);});
    }

    /**
     * 判断数据是否缺失
     */
    public static void emitRoomWsUrl(@NotNull HttpResponse response, ObservableEmitter<String> emitter) {
        // Emits the address and completes, or emits one error when the parsed info or its address
        // is missing or blank; an HttpException from parsing is passed on as the error.
        try {
            RoomInfo info = (RoomInfo) ResponseParser.parse(response);
            if (info!=null&&(info.roomWsUrl!=null&&!StringsKt.isBlank(info.roomWsUrl))){
                emitter.onNext(info.roomWsUrl);
                emitter.onComplete();
            } else {
                emitter.onError(new HttpException("-1", "获取接口信息错误"));
            }
        } catch (HttpException exception){
            emitter.onError(exception);
        }
    }
}
