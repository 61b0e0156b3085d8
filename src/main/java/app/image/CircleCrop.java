/*
 * A Glide bitmap transformation that cuts a centred square from the source and paints it as a
 * circle through a clamped BitmapShader. It then strokes a border ring along the circle's edge.
 * The border width is px scaled by the system display density. That width and the paint colour
 * feed the disk cache key, equals and hashCode, so two instances with the same width and colour
 * share cached results.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * CircleCrop Transformation
 */
public class CircleCrop extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public float borderWidth;
    public Paint borderPaint;

    public CircleCrop(Context context, int px, int color) {
        // Density is read from the system resources, not from the context passed in; for example,
        // px 2 at density 3.0 gives a stroke of 6.0.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.borderWidth = (float) px * density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    public static final String ID = "e4.d";
    /**
     * These bytes are fed to the digest together with the border width and color, and equals
     * compares the same border width and color.
     */
    public static final byte[] ID_BYTES = CircleCrop.class.getName().getBytes(com.bumptech.glide.load.Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: four hold the float border width and four hold the int colour.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor()).array());
    }

    private int borderColor() {
        return borderPaint != null ? borderPaint.getColor() : 0;
    }

    public final Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap old) {
        // A null source comes back as null and never touches the pool.
        if (old == null) {
            return null;
        }
        int width = old.getWidth();
        int height = old.getHeight();

        // Diameter is the shorter side minus half the border, truncated. For example, a 300x200
        // source with a border of 6.0 gives 200 - 3 = 197, so left is 51 and top is 1.
        int diameter = (int) (Math.min(width, height) - borderWidth / 2.0f);

        int left = (width - diameter) / 2;
        int top = (height - diameter) / 2;

        Bitmap squared = Bitmap.createBitmap(old, left, top, diameter, diameter);
        // 优先复用缓存池中的Bitmap
        Bitmap result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        // The pool may have no bitmap of this exact size and config, in which case a new ARGB_8888
        // bitmap is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);

        Paint paintSource = new Paint();
        BitmapShader shader = new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paintSource.setShader(shader);
        paintSource.setAntiAlias(true);

        float radius = diameter / 2.0f;
        canvas.drawCircle(radius, radius, radius, paintSource);

        if (borderPaint != null) {
            // A stroke is centred on its path, so a radius half a stroke smaller puts the ring's
            // outer rim exactly on the circle's rim.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2.0f, borderPaint);
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCrop
                && Float.compare(((CircleCrop) o).borderWidth, borderWidth) == 0
                && ((CircleCrop) o).borderColor() == borderColor();
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + Float.floatToIntBits(borderWidth)) * 31 + borderColor();
    }
}
