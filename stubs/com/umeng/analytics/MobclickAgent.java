// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Analytics are not
// rebuilt: page visits are not recorded or sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
