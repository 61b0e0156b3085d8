/*
 * Zero-argument Kotlin function object that builds a Handler bound to the main looper; its shared
 * INSTANCE feeds a lazy field so posted work runs on the UI thread.
 */
package com.telvario.web.bridge;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HandlerSupplier extends Lambda<Handler> implements Function0<Handler>{
    public final static HandlerSupplier INSTANCE = new HandlerSupplier();

    public HandlerSupplier() {
        super(0);
    }

    @NotNull
    @Override
    public Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
