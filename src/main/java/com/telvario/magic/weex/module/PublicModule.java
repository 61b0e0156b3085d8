/*
 * Gives Weex script miscellaneous app services: opening a URI in an external app, closing the page
 * through the event bus, and reading or writing string values in SpStorage. Results go back
 * through JS callbacks, except the constant returned by getVersionCode.
 */
package com.telvario.magic.weex.module;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.telvario.magic.MagicApplication;
import app.util.Logger;
import com.telvario.magic.services.entity.Message;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import app.util2.SpStorage;

import org.greenrobot.eventbus.EventBus;

public class PublicModule extends WXModule {
    @JSMethod(uiThread = true)
    public void openBrowser(String params) {
        Logger.log("openBrowser ==> " + params);
        // Empty or null params are ignored; script receives no reply on any path of this method.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // The intent is started from the application's top activity, not the Weex context, and
        // only when that activity is a FragmentActivity.
        if (MagicApplication.getInstance().getTopActivity() == null || !(MagicApplication.getInstance().getTopActivity() instanceof FragmentActivity)) {
            Logger.error("PublicModule openBrowser fail,cause of top activity is null or not FragmentActivity.");
            return;
        }
        try {
            FragmentActivity activity = (FragmentActivity) MagicApplication.getInstance().getTopActivity();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(params));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JSMethod(uiThread = true)
    public void close(String data) {
        // The page is closed by whichever subscriber handles CLOSE_PAGE, with data passed along
        // unchanged.
        EventBus.getDefault().post(new Message().setMsg_id(Message.MsgId.CLOSE_PAGE).setData(data));
    }

    @JSMethod(uiThread = false)
    public void getPushClientId(JSCallback callback) {
       // Answers with the value SpStorage returns from getGametToken.
       callback.invoke(SpStorage.getInstance(mWXSDKInstance.getContext()).getGametToken());
    }

    // key-value operation
    @JSMethod
    public void setStringKeyValue(String key, String value) {
        Logger.log("key:"+key+";value:"+value);
        // An empty or null key is skipped so nothing is written under a blank name; the value
        // itself may be empty.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SpStorage.getInstance(mWXSDKInstance.getContext()).putStringValue(key, value);
    }

    @JSMethod
    public void getStringKeyValue(String key, JSCallback callback) {
        if (TextUtils.isEmpty(key)) {
            // An empty key still gets one callback invocation, with an empty string.
            callback.invoke("");
            return;
        }
        callback.invoke(SpStorage.getInstance(mWXSDKInstance.getContext()).getString3(key));
    }

    @JSMethod(uiThread = false)
    public int getVersionCode() {
        // Returns a constant written in this module.
        return 7;
    }
}
