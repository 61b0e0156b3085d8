/*
 * Draws a horizontal bar that fills from the left edge by a percentage of the view's width, in red
 * by default. onSizeChanged caches the size, setProgress stores the value and invalidates, and
 * onDraw recomputes the filled width from both on every draw.
 */
package com.telvario.common.view.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class WebViewProgressView extends View {
    public Paint paint;
    public int viewWidth;
    public int viewHeight;
    /**
     * Read as a percentage of the width; the shown code does not clamp it to 0 to 100.
     */
    public int progress;

    public WebViewProgressView(Context context) {
        this(context, null);
    }

    public WebViewProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint(){
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The multiplication comes before the division, so integer math keeps precision: a width
        // of 1080 at progress 45 gives 1080*45/100 = 486 pixels, while dividing first would give
        // 45/100 = 0. Before the first onSizeChanged, viewWidth is 0 and nothing is filled.
        canvas.drawRect(0,0,viewWidth*progress/100,viewHeight,paint);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * This does not invalidate, so the new color appears at the next redraw, for example the next
     * setProgress.
     */
    public void setColor(int color){
        paint.setColor(color);
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }

}
