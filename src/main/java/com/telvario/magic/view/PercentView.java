/*
 * Draws a circular progress ring: a full pale circle as the track and an accent-coloured arc that
 * starts at twelve o'clock and sweeps clockwise in proportion to percent. setPercent stores the
 * value and posts a redraw, which may be done from a background thread. onDraw recomputes all the
 * geometry from the measured size on each pass.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PercentView extends View {

    public int percent;

    public Paint paint;

    public PercentView(Context context) {
        this(context, null);
    }


    public PercentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.percent = 0;
        initPaint();
    }

    /**
     * 将dp转为px
     *
     */
    public final int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 is
        // 4.5, plus 0.5 gives 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int arcColor = Color.parseColor("#e9a944");
        int circleColor = Color.parseColor("#D7ECFF");
        // The radius fits the shorter side, and both circle and arc are inset by half the stroke
        // so the 8 dp line stays inside the view; in a 200×160 view the radius is 80 and the
        // ring's centre line sits at 80 minus half the stroke.
        int radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
        int strokeWidth = 0;
        strokeWidth = dpToPx(8);
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius - strokeWidth / 2, paint);
        paint.setColor(arcColor);
        //以上为圆环背景


        float sweepAngle = (int) (percent / 100.0 * 360);
        // The sweep is truncated to whole degrees, so 25 gives 90 and 100 gives a full 360, with
        // no clamping outside 0 to 100. The four-float drawArc needs API 21, so older devices draw
        // only the track.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawArc(getMeasuredWidth() / 2 - radius + strokeWidth / 2,
                    getMeasuredHeight() / 2 - radius + strokeWidth / 2,
                    getMeasuredWidth() / 2 + radius - strokeWidth / 2,
                    getMeasuredHeight() / 2 + radius - strokeWidth / 2,
                    -90, sweepAngle, false, paint);  //画圆环
        }
        //以上为圆环


    }


    public void setPercent(int percent) {
        this.percent = percent;
        postInvalidate();
    }



}
