package com.taobao.weex.ui.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.Map;

/**
 * Stand-in for the Weex SDK's native component base: a component of a page node, whose host view
 * it makes on first use. The engine would set its props and deliver its events to the page's
 * script; with no JS engine, fired events reach no page.
 */
public abstract class WXComponent<T extends View> {

    private final WXSDKInstance instance;
    private final WXDomObject domObject;
    private final WXVContainer parent;
    private T host;
    private boolean destroyed;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this.instance = instance;
        this.domObject = dom;
        this.parent = parent;
    }

    protected abstract T initComponentHostView(@NonNull Context context);

    public T getHostView() {
        if (host == null) {
            host = initComponentHostView(getContext());
        }
        return host;
    }

    public Context getContext() {
        return instance.getContext();
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public WXDomObject getDomObject() {
        return domObject;
    }

    public WXVContainer getParent() {
        return parent;
    }

    /** The host activity's life-cycle, which the engine hands on to each component. */
    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroyed = true;
    }

    /** Whether the host activity was destroyed (the engine's own spelling). */
    public boolean isDestoryed() {
        return destroyed;
    }

    /** Whether the component handled the back key; the base does not. */
    public boolean onActivityBack() {
        return false;
    }

    /** The node's background colour style, set on the host view. */
    public void setBackgroundColor(String color) {
        getHostView().setBackgroundColor(android.graphics.Color.parseColor(color));
    }

    /** Keeps the host activity's screen on while the component plays. */
    public void keepScreenBright() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void releaseScreenBright() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Sends an event to the page's script; no script runs, so nothing hears it. */
    public void fireEvent(String type, Map<String, Object> params) {
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }
}
