/*
 * Zero-argument function object that returns a new, empty ArrayMap on each invoke; the shared
 * INSTANCE seeds a lazy config cache, so each owner gets one map.
 */
package com.telvario.web.bridge;

import android.util.ArrayMap;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MapSupplier extends Lambda<ArrayMap<String, String>> implements Function0<ArrayMap<String, String>> {
    public final static MapSupplier INSTANCE = new MapSupplier();

    public MapSupplier() {
        super(0);
    }

    @NotNull
    @Override
    public ArrayMap<String, String> invoke() {
        return new ArrayMap<>();
    }
}
