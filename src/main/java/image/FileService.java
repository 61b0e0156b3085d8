package image;

import java.io.File;

/**
 * The file checks ThumbStreamOpener makes on a thumbnail's path, kept apart so that they can be
 * replaced.
 */
public class FileService {

    public boolean exists(File file) {
        return file.exists();
    }

    public long length(File file) {
        return file.length();
    }

    public File get(String path) {
        return new File(path);
    }
}
