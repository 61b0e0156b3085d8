package storage;

import android.content.Context;

public final class StorageFiles {

    public static StorageFile open(Context context, String filename) {
        return new StorageFile(context.getFilesDir(), filename);
    }
}
