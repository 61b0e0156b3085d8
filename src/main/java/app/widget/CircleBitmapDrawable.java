/*
 * Draws a bitmap clipped to a circle. setBitmap installs a BitmapShader on the paint, and
 * updateMatrix scales and centers that shader so the whole bitmap fits inside the bounds.
 * onBoundsChange recomputes the matrix whenever the size changes, and draw fills a circle whose
 * radius is half the shorter side, so only the circular part of the fitted bitmap shows.
 */
package app.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {

    public final Paint paint = new Paint();
    public final Matrix matrix = new Matrix();
    public Bitmap bitmap;

    public CircleBitmapDrawable() {
        paint.setAntiAlias(true);
    }

    public final void setupShader(Bitmap bitmap) {
        // CLAMP extends the edge pixels, so any part of the circle beyond the fitted bitmap is
        // filled with edge colors.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        updateMatrix(getBounds());
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            setupShader(bitmap);
        } else {
            paint.setShader(null);
        }
        invalidateSelf();

    }

    public final void updateMatrix(Rect bounds) {
        // The shader is null when no bitmap is set. In that case there is nothing to position.
        BitmapShader shader = (BitmapShader) paint.getShader();
        if (shader == null) {
            return;
        }

        int width = bounds.width();
        int height = bounds.height();

        // Compute the scale: use a uniform scale so that the whole bitmap fits inside the target
        float scaleX = (float) width / (float) bitmap.getWidth();
        float scaleY = (float) height / (float) bitmap.getHeight();
        float scale = Math.min(scaleX, scaleY); // Uniform scale to fit inside bounds

        // Compute dx and dy to center the bitmap
        float dx = (width / 2f) - (bitmap.getWidth() * scale / 2f);
        float dy = (height / 2f) - (bitmap.getHeight() * scale / 2f);

        // FitCenter: scale the image so the longer side fits, then center it
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        shader.setLocalMatrix(matrix);
        // Setting the shader again keeps the paint using the matrix that was just updated.
        paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();
        float centerX = width / 2;
        float centerY = height / 2;
        // The radius is the smaller half-dimension, so the circle touches the shorter sides of the
        // bounds.
        canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY), paint);
    }


    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getIntrinsicHeight() {
        // -1 tells the layout that there is no intrinsic size while no bitmap is set.
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        updateMatrix(bounds);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the corners outside the circle are left transparent.
        return PixelFormat.TRANSLUCENT;
    }

}
