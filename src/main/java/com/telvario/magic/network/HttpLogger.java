/*
 * Receives each OkHttp logging-interceptor message and discards it, so nothing is printed.
 */
package com.telvario.magic.network;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
    }

}
