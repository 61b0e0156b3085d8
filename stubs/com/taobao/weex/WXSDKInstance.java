package com.taobao.weex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

/**
 * Stand-in for the Weex SDK's page instance (the Weex JS engine is not served). It keeps the
 * context and listener the host hands it; render has no JS engine to run the page with, so it
 * reports that to the render listener as an exception, as the engine does for a page it cannot run.
 * The life-cycle calls and global events have no page to reach and do nothing.
 */
public class WXSDKInstance {

    /** The errCode onException receives when a page is rendered. */
    public static final String ERR_NO_ENGINE = "-1002";

    private final Context context;
    private IWXRenderListener renderListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        if (renderListener != null) {
            renderListener.onException(this, ERR_NO_ENGINE, "no Weex JS engine to render " + pageName);
        }
    }

    /** A remote page bundle; there is no JS engine to run it either, as render says. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        render(pageName, null, options, jsonInitData, flag);
    }

    /** The decor view of the host activity, or null when the context is no activity. */
    public View getContainerView() {
        return context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
    }

    /** The host's new size; no page is laid out, so nothing follows it. */
    public void setSize(int width, int height) {
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        renderListener = null;
    }

    /** Whether the page handled the back key; no page is running, so it never does. */
    public boolean onActivityBack() {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
