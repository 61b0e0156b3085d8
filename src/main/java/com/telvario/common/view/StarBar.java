package com.telvario.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five marks showing a rating of 0 to 5; a tap or drag sets the rating when a listener
 * is set.
 */
public class StarBar extends View {

    private static final int COUNT = 5;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private boolean integerMark;
    private OnStarChangeListener listener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(Color.parseColor("#FFB400"));
        empty.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT + size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float radius = Math.min(cell, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2f;
            canvas.drawCircle(cx, getHeight() / 2f, radius, i < Math.ceil(rating) ? filled : empty);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        float mark = event.getX() / getWidth() * COUNT;
        mark = integerMark ? (float) Math.ceil(mark) : mark;
        setRating(mark);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onStarChange(rating);
        }
        return true;
    }
}
