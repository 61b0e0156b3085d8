/*
 * Draws a full-screen dimmed mask with a see-through rectangle over a chosen target view. Each
 * frame, onDraw opens an offscreen layer, paints the mask colour over it, then erases the target's
 * rectangle with DST_OUT before compositing the layer back. setTargetView swaps the target and
 * requests a redraw.
 */
package com.telvario.magic.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvario.magic.game.R;

import app.util.ScreenUtils;

public class HighLightLayout extends FrameLayout {

    public Paint paint;
    public View targetView;

    public HighLightLayout(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public HighLightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HighLightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void drawMask(Canvas canvas) {
        // Clearing the xfermode is required because drawHighlight leaves DST_OUT on the shared
        // paint; without it the next frame's mask would erase itself instead of being painted.
        paint.setXfermode(null);
        paint.setColor(getResources().getColor(R.color.viewfinder_mask));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public final void drawHighlight(Canvas canvas) {
        // Cut the target view's screen rectangle out of the mask
        paint.setColor(Color.WHITE);
        // DST_OUT keeps the destination only where the source is transparent, so an opaque
        // rectangle removes the mask beneath it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        Rect rect = new Rect();
        targetView.getDrawingRect(rect);
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // The rectangle uses screen coordinates but is drawn in this view's coordinates, so the
        // hole lines up only when this layout starts at the screen's top-left; targetView must be
        // set before the first draw.
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + targetView.getWidth();
        rect.bottom = rect.top + targetView.getHeight();
        canvas.drawRect(rect, paint);
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ViewGroups skip onDraw by default, so this flag is needed for the mask to be drawn at
        // all.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The offscreen layer confines DST_OUT to the mask just painted instead of erasing
            // what the window already drew beneath.
            count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        } else {
            count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        }
        drawMask(canvas);
        drawHighlight(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes the full screen size, matching the
        // mask's coverage.
        setMeasuredDimension(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        invalidate();
    }

}
