package mediapath;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * The file a picked media item is shown from: the compressed copy when the picker made one, else
 * the Android Q sandbox copy when there is one, else its original path.
 */
public final class MediaPathResolver {

    private MediaPathResolver() {
    }

    public static String resolvePath(LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }
}
