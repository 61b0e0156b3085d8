/*
 * A ConstraintLayout that, while grayMode is on, draws itself and its children through an
 * offscreen layer whose paint has a zero-saturation color filter, turning the subtree gray.
 * initPaint builds the filter in every constructor, and setGrayMode stores the flag and
 * invalidates. The dispatchDraw override grays the children. The draw override also covers the
 * layout's own background.
 */
package com.telvario.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class GrayLayout extends ConstraintLayout {

    public Paint grayPaint = new Paint();
    public boolean grayMode = false;

    public GrayLayout(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public GrayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GrayLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // The count is taken before saveLayer, so restoreToCount removes the layer and composites
        // it through grayPaint.
        int saveCount = canvas.getSaveCount();
        if (grayMode) {
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void draw(Canvas canvas) {
        // View.draw calls dispatchDraw inside, so children may pass through two gray layers; a
        // second zero saturation leaves them gray.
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
