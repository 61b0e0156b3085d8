/*
 * Zero-argument function object that creates a ServiceLoader for JsBridgeHandler plugins. Each
 * invoke makes a new loader, so behind a lazy field one bridge keeps one loader and the plugin
 * instances it caches.
 */
package com.telvario.web.bridge;

import java.util.ServiceLoader;

import kotlin.jvm.functions.Function0;

import plugin.JsBridgeHandler;

import kotlin.jvm.internal.Lambda;

public final class ServiceLoaderSupplier extends Lambda<ServiceLoader<JsBridgeHandler>>
        implements Function0<ServiceLoader<JsBridgeHandler>> {
    public final static ServiceLoaderSupplier INSTANCE = new ServiceLoaderSupplier();

    public ServiceLoaderSupplier() {
        super(0);
    }

    @Override
    public ServiceLoader<JsBridgeHandler> invoke() {
        return java.util.ServiceLoader.load(JsBridgeHandler.class);
    }
}
