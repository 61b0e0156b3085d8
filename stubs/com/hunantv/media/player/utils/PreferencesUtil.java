package com.hunantv.media.player.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the media engine SDK (not rebuilt): its stored player preferences. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class PreferencesUtil {
    private final SharedPreferences preferences;

    public PreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("imgo_player", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
