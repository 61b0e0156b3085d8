package com.taobao.weex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Weex-era key/value store that the old splash reads: the bundle cache version,
 * kept in the app's shared preferences.
 */
public class SPTool {
    private static SPTool instance;
    private final SharedPreferences prefs;

    private SPTool(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("weex_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SPTool getInstance(Context context) {
        if (instance == null) {
            instance = new SPTool(context);
        }
        return instance;
    }

    public int getCacheVersion() {
        return prefs.getInt("cacheVersion", 0);
    }

    public void setCacheVersion(int version) {
        prefs.edit().putInt("cacheVersion", version).apply();
    }
}
