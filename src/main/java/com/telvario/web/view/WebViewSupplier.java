/*
 * Function object that captures a Context and, when invoked, asks WebViewHelper to create the
 * BaseWebView; used as a lazy initializer so the view is built only on first access.
 */
package com.telvario.web.view;

import android.content.Context;

import helper.WebViewHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class WebViewSupplier extends Lambda<BaseWebView> implements Function0<BaseWebView> {
    public final Context context;

    public WebViewSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @NotNull
    @Override
    public BaseWebView invoke() {
       return WebViewHelper.INSTANCE.create(context);
    }
}
