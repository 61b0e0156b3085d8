/*
 * Bridges an OkHttp call to an RxJava emitter. A response of any HTTP status emits its whole body
 * as a string and then completes, while a transport failure becomes onError.
 */
package com.telvario.magic.tools;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BodyTextCallback implements Callback {

    private final ObservableEmitter emitter;

    public BodyTextCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        emitter.onNext(response.body().string());
        emitter.onComplete();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        emitter.onError(e);
    }
}
