/*
 * Pairs an ImageLoaderUtil with the activity it should show into, both fixed at construction, and
 * serves as the OkHttp Callback for one image request.
 */
package app.jsbridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for downloading an image via OkHttp.
 * On success, decodes the stream to a Bitmap and hands it to ImageLoaderUtil.
 */
public final class ImageDownloadCallback implements Callback {

    private final ImageLoaderUtil imageLoader;
    private final Activity activity;

    public ImageDownloadCallback(ImageLoaderUtil imageLoader, Activity activity) {
        this.imageLoader = imageLoader;
        this.activity = activity;
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // decodeStream returns null when the bytes are not a decodable image, and that null is
        // still passed on; the stream is closed before the hand-off.
        InputStream inputStream = response.body().byteStream();
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        this.imageLoader.showDownloadedImage(this.activity, bitmap);
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
    }
}
