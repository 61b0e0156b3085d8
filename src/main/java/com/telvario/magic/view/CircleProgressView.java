/*
 * Draws a circular progress ring: a full circle in the track color with an arc in the progress
 * color laid over it. The constructor reads size, stroke and colors from XML attributes, shrinks
 * the radius by the stroke width and prepares the shared Paint. setProgress clamps and stores the
 * value and requests a redraw, and onDraw turns the stored progress into the arc.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvario.magic.R;

public class CircleProgressView extends View {
    public Paint paint;
    // 圆的总半径
    public float radius;
    // 圆的线宽
    public float strokeWidth;
    // 进度的颜色
    public int progressColor;
    // 轨迹的颜色
    public int trackColor;
    // 总进度最大值
    public int maxProgress = 100;
    // 当前进度值
    public int progress;

    /**
     * This constructor applies the attribute defaults and initPaint, then resets progress to 0.
     */
    public CircleProgressView(Context context) {
        // Unlike the XML constructors, which keep the attribute default of 50, a view built in
        // code starts at 0.
        this(context, null);
        resetProgress();
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index within the CircleProgressView styleable, and each one falls
        // back to the default given beside it when unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView, defStyleAttr, 0);
        radius = typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        strokeWidth = typedArray.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        progressColor = typedArray.getColor(2, Color.parseColor("#ff0000"));
        trackColor = typedArray.getColor(4, Color.parseColor("#e8e8e8"));
        progress = typedArray.getInteger(0, 50);
        typedArray.recycle();
        // With the defaults, 100dp minus a 10dp stroke gives a drawn radius of 90dp.
        radius = radius - strokeWidth;
        initPaint();
    }

    public final void initPaint() {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        // The stroke width is copied here, so initPaint must run after the attributes are read.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    public final void resetProgress() {
        progress = 0;
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = getWidth() / 2;
        int y = getHeight() / 2;
        if (paint == null) {
            return;
        }
        // 0、绘制未走动的轨迹圈
        paint.setColor(trackColor);
        canvas.drawCircle(x, y, radius, paint);
        // 1、设置画笔颜色
        paint.setColor(progressColor);
        // 2、圆弧所在的矩形区域
        RectF oval = new RectF(x - radius, y - radius, x + radius, y + radius);
        // 3、画出圆弧
        int start = 270 - progress * 360 / 100;
        int sweep = progress * 360 / 100;
        canvas.drawArc(oval, start, sweep, false, paint);
    }

    /**
     * This is synchronized with getProgress, and postInvalidate lets it be called off the UI
     * thread.
     */
    public synchronized void setProgress(int progress) {
        // Out-of-range values are clamped, so -5 stores 0 and 150 stores maxProgress, which is 100
        // by default.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        // 刷新界面
        if (progress != this.progress) {
            this.progress = progress;
            postInvalidate();
        }
    }
}
