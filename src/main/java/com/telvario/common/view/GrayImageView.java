/*
 * An ImageView that, while grayMode is on, draws through an offscreen layer whose paint carries a
 * zero-saturation color filter, so its content comes out in grayscale. Each constructor calls
 * initPaint to build that filter once. setGrayMode stores the flag and invalidates so the next
 * draw picks it up. draw and dispatchDraw wrap their super call in the same save, layer and
 * restore steps.
 */
package com.telvario.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GrayImageView extends ImageView {

    public Paint grayPaint = new Paint();
    public boolean grayMode = false;

    public GrayImageView(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public GrayImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GrayImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The count is taken before saveLayer, so restoreToCount pops the layer and composites it
        // through grayPaint. It also undoes any saves super left behind; with grayMode off it only
        // does the latter.
        int saveCount = canvas.getSaveCount();
        if (grayMode) {
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void draw(Canvas canvas) {
        // Same wrapping as dispatchDraw, applied to the whole view draw, including the background.
        int saveCount = canvas.getSaveCount();
        if (grayMode) {
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
        }
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public void setGrayMode(boolean grayMode) {
        this.grayMode = grayMode;
        invalidate();
    }
}
