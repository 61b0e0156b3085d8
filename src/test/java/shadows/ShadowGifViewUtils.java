package shadows;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * gif-drawable decodes GIFs in a native library that a JVM run lacks: its image views show their
 * resources and files as plain images instead (GifImageView falls back to ImageView when this answers false).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }

    @Implementation
    protected static boolean setGifImageUri(ImageView view, android.net.Uri uri) {
        view.setImageBitmap(android.graphics.BitmapFactory.decodeFile(uri.getPath()));
        return true;
    }
}
