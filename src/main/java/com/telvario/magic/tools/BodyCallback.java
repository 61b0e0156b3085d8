package com.telvario.magic.tools;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BodyCallback implements Callback {

    private final ObservableEmitter emitter;

    public BodyCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reads the whole body as a string, which also closes it; the emitter gets exactly one
        // value, then completes, or an error when the body cannot be read.
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            emitter.onError(e);
            return;
        }
        deliver(response, body);
    }

    /** Gives the emitter the body read from the response, then completes it. */
    protected void deliver(Response response, String body) {
        emitter.onNext(body);
        emitter.onComplete();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        emitter.onError(e);
    }
}
