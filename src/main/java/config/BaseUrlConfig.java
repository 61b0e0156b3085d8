package config;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Values the app keeps on the device by key, in its "cache_data" preferences; a key never set
 * reads as the default given.
 */
public final class BaseUrlConfig {

    private BaseUrlConfig() {
    }

    public static Object get(String key, Object defaultValue) {
        Object value = Utils.getApp().getSharedPreferences("cache_data", Context.MODE_PRIVATE).getAll().get(key);
        return value != null ? value : defaultValue;
    }
}
