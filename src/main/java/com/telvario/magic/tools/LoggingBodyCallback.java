package com.telvario.magic.tools;

import android.util.Log;

import io.reactivex.ObservableEmitter;

import okhttp3.Response;

/** A {@link BodyCallback} that also logs each response with its body (the body can be read only once). */
public class LoggingBodyCallback extends BodyCallback {

    public LoggingBodyCallback(ObservableEmitter emitter) {
        super(emitter);
    }

    @Override
    protected void deliver(Response response, String body) {
        Log.d("HttpUtil", "onResponse:" + response + ", body:" + body);
        super.deliver(response, body);
    }
}
