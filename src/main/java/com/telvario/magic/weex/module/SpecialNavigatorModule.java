/*
 * Navigates between native screens at the request of Weex script. Each jump builds an explicit
 * intent for one activity class, carries the page URL as intent data and an optional JSON object
 * as the "data" extra, and starts it from the Weex context. A null context makes the call return
 * silently. Exiting the app is left to event bus subscribers.
 */
package com.telvario.magic.weex.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.control.TabActivity;
import com.telvario.magic.control.WXHorizontalActivity;
import com.telvario.magic.control.WXSinglePageActivity;
import com.telvario.magic.control.WXWebViewActivity;
import com.telvario.magic.services.entity.Message;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.greenrobot.eventbus.EventBus;

public class SpecialNavigatorModule extends WXModule {
    @JSMethod(uiThread = true)
    public void backMainPage(int tabIndex)
    {
        Context context = mWXSDKInstance.getContext();
        if (context == null) return;
        Intent intent = new Intent(context, TabActivity.class);
        // The tab index is passed as the "index" extra.
        intent.putExtra("index", tabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除目标之上的activity
        context.startActivity(intent);
    }

    /**
     * 单页栈式跳转
     */
    @JSMethod(uiThread = true)
    public void jumpSinglePage(String url, boolean clearTop, JSONObject data) {
        Context context = mWXSDKInstance.getContext();
        if (context == null) return;
        Intent intent = new Intent(context, WXSinglePageActivity.class);
        // The URL becomes the intent's data URI for the target page to read.
        intent.setData(Uri.parse(url));
        // With clearTop, if the target activity already runs in the task, the activities above it
        // are finished instead of a new page being stacked on top.
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void jumpHorizontalPage(String url, JSONObject data) {
        Context context = mWXSDKInstance.getContext();
        if (context == null) return;
        // Same steps as jumpSinglePage, but with no clear-top option.
        Intent intent = new Intent(context, WXHorizontalActivity.class);
        intent.setData(Uri.parse(url));
        if (data != null) intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void jumpWebviewPage(String url, JSONObject data) {
        Context context = mWXSDKInstance.getContext();
        if (context == null) return;
        Intent intent = new Intent(context, WXWebViewActivity.class);
        intent.setData(Uri.parse(url));
        if (data != null) intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void exitApp() {
        // The app exits only if a subscriber handles EXIT_APP.
        EventBus.getDefault().post(new Message().setMsg_id(Message.MsgId.EXIT_APP));
    }
}
