/*
 * Draws a round progress indicator in a square at the view's top-left corner: a translucent dark
 * disc under an arc in paintColor that starts at the top and grows counter-clockwise as progress
 * nears maxProgress. progress and maxProgress are public fields, and setPaintColor just stores a
 * parsed colour. None of these schedules a redraw, so the caller must invalidate the view after
 * changing them.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ColorUtils;

/**
 * @Title:进度展示控件
 */
public class ProgressView extends View {
    public int paintColor;
    /**
     * 这是画笔的宽度
     */
    public int strokeWidth = 3;
    public float maxProgress = 100.f;
    public float progress = 0.f;
    /**
     * 这是圆的外围矩形框，所有的圆形都是依据它
     */
    public RectF arcBounds = new RectF();
    public Paint paint = new Paint();

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // A non-square view is cut to its shorter side, e.g. 120×80 draws in an 80×80 square
        // anchored at the left and top rather than centred.
        if (w != h) {
            w = Math.min(w, h);
            h = w;
        }
        // An inset of half the stroke (integer division, so 3 gives 1) keeps the outer edge of the
        // line inside the square.
        arcBounds.left = strokeWidth / 2;
        arcBounds.top = strokeWidth / 2;
        arcBounds.right = w - strokeWidth / 2;
        arcBounds.bottom = h - strokeWidth / 2;
        canvas.drawColor(Color.TRANSPARENT);
        //绘制背景色 20%不透明度的黑色
        paint.setColor(Color.parseColor("#33000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(arcBounds, paint);
        //绘画圆环
        paint.setAntiAlias(true);
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // A negative sweep runs counter-clockwise from -90, the top; progress 25 of 100 gives -90
        // degrees, ending at nine o'clock.
        canvas.drawArc(arcBounds, -90, -(progress / maxProgress) * 360, false, paint);
    }
    
    public void setPaintColor(String color) {
        paintColor = ColorUtils.parseColor(color);
    }
}
