/*
 * Receives calls from page JavaScript, moves them onto the main thread and routes them to plugins
 * found through ServiceLoader. The two entry points differ only in routing: one sends to every
 * plugin, the other picks plugins by class name. The handler, config cache and loader are each
 * built lazily on first use. Because a bridge keeps one loader, init, resume, release, config
 * merging and dispatch all reach the same plugin instances, in loader order.
 */
package com.telvario.web.bridge;

import android.app.Activity;
import android.os.Handler;
import android.util.ArrayMap;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.telvario.web.view.BaseWebView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.ServiceLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import plugin.JsBridgeHandler;

import kotlin.jvm.internal.Intrinsics;

/** 用于 js 和 Android 之间通信 */
public final class JsBridge {
    /**
     * 注入该对象时所使用的 activity
     *
     * 插件需要使用上下文时可取
     */
    @Nullable
    public final Activity activity;

    /**
     * 设置该 bridge 的 web view
     *
     * 用于接收 或 返回 js 端的 JavaScript
     */
    @NotNull
    public final BaseWebView webView;

    /** 缓存从插件获取的配置 */
    @NotNull
    public final Lazy<ArrayMap<String, String>> cache = LazyKt.lazy(MapSupplier.INSTANCE);

    /** 将调用切换到主线程执行 */
    @NotNull
    public final Lazy<Handler> handler = LazyKt.lazy(HandlerSupplier.INSTANCE);

    /** 获取扩展 */
    @NotNull
    public final Lazy<ServiceLoader<JsBridgeHandler>> loader =
            LazyKt.lazy(ServiceLoaderSupplier.INSTANCE);

    /**
     * The activity may be null; it is handed to plugins as is.
     */
    public JsBridge(@Nullable Activity activity, @NotNull BaseWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** js 接口调用 Android */
    @Keep
    @JavascriptInterface
    public void Bridge(@NotNull String methodName, @NotNull String params, @NotNull String callback) {
        // JavascriptInterface methods run on a WebView background thread, so the work is posted to
        // the main-looper handler and dispatched later, not during this call.
        getHandler().post(() -> dispatchBridge(methodName, this, params, callback));
    }

    /** js 接口调用 Android */
    @Keep
    @JavascriptInterface
    public void jsCall(@NotNull String methodName, @NotNull String params, @NotNull String callback) {
        getHandler().post(() -> dispatchJsCall(methodName, this, params, callback));
    }

    public void initPlugins() {
        for (JsBridgeHandler plugin : getLoader()) {
            plugin.init();
        }
    }

    public void resumePlugins() {
        for (JsBridgeHandler plugin : getLoader()) {
            plugin.resume();
        }
    }

    public void releasePlugins() {
        for (JsBridgeHandler plugin : getLoader()) {
            plugin.release();
        }
    }

    public ArrayMap<String, String> getCache() {
        return cache.getValue();
    }

    /**
     * Re-merges every plugin's configs before each lookup, so null comes back only when no plugin
     * has supplied the key.
     */
    @Nullable
    public String getConfig(@NotNull String key) {
        mergeConfigs();
        return getCache().get(key);
    }

    public void mergeConfigs() {
        for (JsBridgeHandler plugin : getLoader()) {
            // Merged in loader order, so when two plugins share a key the later plugin's value
            // wins.
            getCache().putAll(plugin.getConfigs());
        }
    }

    public ServiceLoader<JsBridgeHandler> getLoader() {
        return loader.getValue();
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }

    public Handler getHandler() {
        return handler.getValue();
    }

    /** 按 "类名_方法名" 分发给类名匹配的插件 */
    public static void dispatchJsCall(
            String methodName, JsBridge bridge, String params, String callback) {
        if (StringsKt.isBlank(methodName)) {
            return;
        }

        // Splits at the first underscore only: "Foo_bar_baz" gives ["Foo", "bar_baz"], while "Foo"
        // gives ["Foo"] and the method passed on becomes an empty string.
        List<String> args = StringsKt.split(methodName, new String[] {"_"}, false, 2);

        for (JsBridgeHandler plugin : bridge.getLoader()) {
            String name = plugin.getClass().getSimpleName();
            // Compares against the simple class name, so every plugin whose class is named Foo
            // receives the call, not just the first.
            if (Intrinsics.areEqual(name, CollectionsKt.getOrNull(args, 0))) {
                plugin.handle(
                        bridge.getActivity(),
                        bridge.webView,
                        CollectionsKt.getOrNull(args, 1) == null ? "" : CollectionsKt.getOrNull(args, 1),
                        params,
                        callback);
            }
        }
    }

    /** 分发给所有插件 */
    public static void dispatchBridge(
            String methodName, JsBridge bridge, String params, String callback) {
        // Blank names are dropped silently; otherwise the unchanged name goes to each plugin,
        // which must decide for itself whether to act.
        if (StringsKt.isBlank(methodName)) {
            return;
        }
        for (JsBridgeHandler plugin : bridge.getLoader()) {
            plugin.handle(bridge.getActivity(), bridge.webView, methodName, params, callback);
        }
    }
}
