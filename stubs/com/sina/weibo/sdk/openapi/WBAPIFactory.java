// Stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.WBAPIFactory). Weibo sign-in and sharing
// are not rebuilt: the Weibo app counts as installed only if the device has it, sign-in answers
// onError at once (not signed in), a share opens nothing and its result is reported as an error.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    private static final int NOT_AVAILABLE = -1;

    public static IWBAPI createWBAPI(Context context) {
        Context appContext = context.getApplicationContext();
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
            }

            @Override
            public void setLoggerEnable(boolean enable) {
            }

            @Override
            public boolean isWBAppInstalled() {
                try {
                    appContext.getPackageManager().getPackageInfo("com.sina.weibo", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void authorize(WbAuthListener listener) {
                listener.onError(new UiError(NOT_AVAILABLE, "Weibo sign-in is not available", "not signed in"));
            }

            @Override
            public void authorizeCallback(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                callback.onError(new UiError(NOT_AVAILABLE, "Weibo sharing is not available", "nothing shared"));
            }
        };
    }
}
