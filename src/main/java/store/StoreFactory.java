/*
 * Null-guarded entry points that open a cache file or a storage file by path. They return null
 * when the context is null and otherwise delegate to CacheFiles or StorageFiles.
 */
package store;

import android.content.Context;

import storage.StorageFile;
import storage.StorageFiles;

public class StoreFactory {

    /**
     * @param filename 完整文件路:如/Picture/xxxx_0.png
     */
    public static CacheFile openCache(Context context, String filename) {
        if (context == null) {
            return null;
        } else {
            return CacheFiles.open(context, filename);
        }
    }

    public static StorageFile openStore(Context context, String filename) {
        if (context == null) {
            return null;
        } else {
            return StorageFiles.open(context, filename);
        }
    }

    public static String defaultNull() {
        return null;
    }
}
