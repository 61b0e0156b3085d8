/*
 * Static wrappers around SpUtils that read and write a few string preferences under fixed keys.
 */
package app.util2;

import android.content.Context;

import app.util.SpUtils;

public class PrefsHelper {

    /**
     * Appended to keys by the versioned methods; changing it leaves values saved under the old
     * suffix unread.
     */
    private static final String VERSION_STRING = "1.0.0";

    public static String getMallCategory(Context context) {
        return SpUtils.getString2(context, "key_mall_category");
    }

    public static void putMallCategory(Context context, String categoriesJson) {
        SpUtils.putValue(context, "key_mall_category", categoriesJson);
    }

    public static String getSearchHistory(Context context) {
        return SpUtils.getString2(context, "key_search_history");
    }

    public static void putSearchHistory(Context context, String history) {
        SpUtils.putValue(context, "key_search_history", history);
    }

    public static String getVersionedString(Context context, String key) {
        // Key "theme" becomes "theme_1.0.0", so get and put must be given the same key.
        return SpUtils.getString2(context, key + "_" + VERSION_STRING);
    }

    public static void putVersionedString(Context context, String key, String value) {
        SpUtils.putValue(context, key + "_" + VERSION_STRING, value);
    }
}
