package storage;

import java.io.File;

/**
 * A file kept under the app's files folder, by its path there (e.g. /Picture/xxxx_0.png).
 */
public class StorageFile extends File {

    public StorageFile(File filesDir, String filename) {
        super(filesDir, filename);
    }
}
