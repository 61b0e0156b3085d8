package com.telvario.play.widget.colorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour picker for the danmu colour: a hue strip across the width (white at its left end);
 * with brightness on, the lower half of the view darkens the colour towards its bottom.
 */
public class ColorPickerView extends View {

    /**
     * Hears each colour the picker settles on.
     */
    public interface ColorObserver {
        void onColor(int color, boolean fromUser, boolean shouldPropagate);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ColorObserver> observers = new ArrayList<>();
    private int color = Color.WHITE;
    private boolean brightnessEnabled;
    private boolean alphaEnabled;
    private boolean onlyUpdateOnTouchUp;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialColor(int color) {
        this.color = color;
        notifyObservers(false);
        invalidate();
    }

    public void setEnabledBrightness(boolean enabled) {
        this.brightnessEnabled = enabled;
    }

    public void setEnabledAlpha(boolean enabled) {
        this.alphaEnabled = enabled;
    }

    public void setOnlyUpdateOnTouchEventUp(boolean onlyUp) {
        this.onlyUpdateOnTouchUp = onlyUp;
    }

    public void addColorObserver(ColorObserver observer) {
        observers.add(observer);
    }

    public int getColor() {
        return color;
    }

    /**
     * The colour at a point of the view: x picks the hue (the first tenth is white), y in the
     * lower half lowers the brightness when that is enabled.
     */
    int colorAt(float x, float y) {
        float fx = Math.max(0f, Math.min(1f, x / Math.max(1, getWidth())));
        if (fx < 0.1f) {
            return Color.WHITE;
        }
        float value = 1f;
        if (brightnessEnabled && getHeight() > 0) {
            float fy = Math.max(0f, Math.min(1f, y / getHeight()));
            value = fy <= 0.5f ? 1f : 1f - (fy - 0.5f) * 2f * 0.8f;
        }
        int picked = Color.HSVToColor(new float[]{(fx - 0.1f) / 0.9f * 360f, 1f, value});
        return alphaEnabled ? picked : picked | 0xFF000000;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            color = colorAt(event.getX(), event.getY());
            if (!onlyUpdateOnTouchUp || action == MotionEvent.ACTION_UP) {
                notifyObservers(true);
            }
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void notifyObservers(boolean fromUser) {
        for (ColorObserver observer : observers) {
            observer.onColor(color, fromUser, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] hues = new int[8];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 360f / (hues.length - 1), 1f, 1f});
        }
        paint.setShader(new LinearGradient(getWidth() * 0.1f, 0, getWidth(), 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(getWidth() * 0.1f, 0, getWidth(), getHeight(), paint);
        if (brightnessEnabled) {
            // the lower half darkens towards the bottom as colorAt does: black at up to 0.8 (0xCC) opacity
            paint.setShader(new LinearGradient(0, getHeight() / 2f, 0, getHeight(), Color.TRANSPARENT, 0xCC000000, Shader.TileMode.CLAMP));
            canvas.drawRect(getWidth() * 0.1f, getHeight() / 2f, getWidth(), getHeight(), paint);
        }
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getWidth() * 0.1f, getHeight(), paint);
        paint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 8f, paint);
    }
}
