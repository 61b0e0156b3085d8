/*
 * Erases a canvas to transparent in one of three ways picked by two global flags: drawColor in
 * CLEAR mode, drawColor with color 0, or a CLEAR-xfermode rectangle covering the canvas size.
 */
package danmaku.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class CanvasClearer {
    public static boolean fastClear = true;
    public static boolean useClearMode = true;
    /**
     * Its CLEAR xfermode erases whatever a drawn shape covers, and color 0 is fully transparent.
     */
    public static Paint clearPaint;
    public static RectF clearRect;

    static {
        Paint paint = new Paint();
        clearPaint = paint;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(0);
        clearRect = new RectF();
    }

    public static void clearCanvas(Canvas canvas) {
        if (fastClear) {
            if (useClearMode) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            } else {
                canvas.drawColor(0);
            }
        } else {
            // The shared rectangle is resized to the canvas on every slow clear, so all calls
            // share this scratch state.
            clearRect.set(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
            drawClearRect(canvas, clearRect);
        }
    }

    public static void drawClearRect(Canvas canvas, RectF rectF) {
        if (rectF.width() <= 0.0f || rectF.height() <= 0.0f) {
            return;
        }
        canvas.drawRect(rectF, clearPaint);
    }

    public static void setClearOptions(boolean fastClear, boolean useClearMode) {
        CanvasClearer.fastClear = fastClear;
        CanvasClearer.useClearMode = useClearMode;
    }
}
