package com.telvario.magic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;

/**
 * One image request of ImageLoader (a Glide request being built).
 */
public class ImageRequest<T> {

    /** The share of the view's size that a thumbnail request loads at. */
    private static final float THUMBNAIL_SIZE = 0.25f;

    private RequestBuilder<T> builder;

    ImageRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public ImageRequest<T> placeholder(Drawable drawable) {
        builder = builder.placeholder(drawable);
        return this;
    }

    public ImageRequest<T> transform(Transformation<Bitmap> transformation) {
        builder = builder.transform(transformation);
        return this;
    }

    public ImageRequest<T> override(int width, int height) {
        builder = builder.override(width, height);
        return this;
    }

    /** Makes this a small, quick request to show while another loads. */
    public ImageRequest<T> forThumbnail() {
        builder = builder.sizeMultiplier(THUMBNAIL_SIZE);
        return this;
    }

    public ImageRequest<T> thumbnail(ImageRequest<T> thumbnail) {
        builder = builder.thumbnail(thumbnail.builder);
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }
}
