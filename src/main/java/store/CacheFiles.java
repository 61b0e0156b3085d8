package store;

import android.content.Context;

public final class CacheFiles {

    public static CacheFile open(Context context, String filename) {
        return new CacheFile(context.getCacheDir(), filename);
    }
}
