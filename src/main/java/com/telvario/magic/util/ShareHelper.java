package com.telvario.magic.util;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;
import com.telvario.magic.services.entity.ShareBean;
import com.telvario.magic.weex.module.AuthModule;

/**
 * Shares from a native screen of the Weex shell: the share is AuthModule's (QQ, Weibo, else
 * WeChat by the bean's type), run on a page instance of this activity; its answer comes back on
 * EventBus as SHARE_RESULT.
 */
public class ShareHelper {

    private final AuthModule authModule = new AuthModule();

    public ShareHelper(Activity activity) {
        authModule.mWXSDKInstance = new WXSDKInstance(activity);
    }

    public void share(ShareBean bean) {
        authModule.share(JSON.toJSONString(bean));
    }

    /** Hands the QQ screen's answer on to the share. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authModule.onActivityResult(requestCode, resultCode, data);
    }
}
