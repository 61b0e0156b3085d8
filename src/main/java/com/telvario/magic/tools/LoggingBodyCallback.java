package com.telvario.magic.tools;

import android.util.Log;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class LoggingBodyCallback implements Callback {
    private final ObservableEmitter emitter;

    public LoggingBodyCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // The body can be read only once, so it is kept in a local and the same string is both
        // logged and emitted.
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            emitter.onError(e);
            return;
        }
        Log.d("HttpUtil", "onResponse:" + response + ", body:" + body);
        emitter.onNext(body);
        emitter.onComplete();
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        emitter.onError(e);
    }
}
