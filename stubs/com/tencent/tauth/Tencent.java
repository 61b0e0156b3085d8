// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent). QQ sign-in and sharing are not rebuilt:
// every sign-in and share answers onError at once (not signed in, nothing shared).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final int NOT_AVAILABLE = -6;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(NOT_AVAILABLE, "QQ sign-in is not available", "not signed in"));
        return NOT_AVAILABLE;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(NOT_AVAILABLE, "QQ sharing is not available", "nothing shared"));
    }

    /** No QQ screen is ever opened, so no activity result is QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
