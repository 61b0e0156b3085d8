package store;

import java.io.File;

/**
 * A file under the app's cache folder, by its path there (e.g. /Picture/xxxx_0.png).
 */
public class CacheFile extends File {

    public CacheFile(File cacheDir, String filename) {
        super(cacheDir, filename);
    }
}
