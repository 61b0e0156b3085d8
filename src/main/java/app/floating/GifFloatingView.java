/*
 * Floating view whose content is a single GifImageView. The image setters pass straight to it and
 * return early while it is still null, which is only before getContentView has run in the
 * superclass constructor.
 */
package app.floating;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import pl.droidsonroids.gif.GifImageView;

public class GifFloatingView extends FloatingView {

    public GifImageView gifImage;

    public GifFloatingView(Context context, int width, int height) {
        super(context, width, height);
    }

    @Override
    public View getContentView() {
        return gifImage = new GifImageView(getContext());
    }

    public void setImageURI(Uri uri) {
        if (gifImage == null) return;
        gifImage.setImageURI(uri);
    }

    public void setImageResource(int resId) {
        if (gifImage == null) return;
        gifImage.setImageResource(resId);
    }
}
