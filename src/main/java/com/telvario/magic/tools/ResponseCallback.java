/*
 * Hands the raw OkHttp Response, with its body still unread, to an RxJava emitter and completes,
 * or reports a transport failure through onError. The subscriber must read the body itself, as
 * HttpUtil.handleRawResult does.
 */
package com.telvario.magic.tools;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {

    private final ObservableEmitter emitter;

    public ResponseCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        emitter.onNext(response);
        emitter.onComplete();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        emitter.onError(e);
    }
}
