package com.telvario.magic.shortvideo.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's effect timeline: a rounded bar over the video's length (progress 0 to 1) on which
 * each animated effect is a stretch in its own colour. start(color) opens a stretch at the current
 * progress, updateProgress moves the play mark and stretches the open one, end() closes it and
 * undo() takes the last one away.
 */
public class AnimEffectProgressBar extends View {

    static final class Segment {
        final float start;
        float end;
        final int color;

        Segment(float start, int color) {
            this.start = start;
            this.end = start;
            this.color = color;
        }
    }

    private final List<Segment> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();
    private int barColor = Color.parseColor("#4DFFFFFF");
    private float cornerX;
    private float cornerY;
    private float progress;
    private Segment open;

    public AnimEffectProgressBar(Context context) {
        super(context);
    }

    public void setBackgroundColor(String color) {
        barColor = Color.parseColor(color);
        invalidate();
    }

    public void setCornerRadius(float radiusX, float radiusY) {
        cornerX = radiusX;
        cornerY = radiusY;
        invalidate();
    }

    public void start(String color) {
        open = new Segment(progress, Color.parseColor(color));
        segments.add(open);
        invalidate();
    }

    public void updateProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        if (open != null && this.progress > open.start) {
            open.end = this.progress;
        }
        invalidate();
    }

    public void end() {
        open = null;
        invalidate();
    }

    /** Takes the last effect away; the play mark goes back to where it began. */
    public void undo() {
        if (segments.isEmpty()) {
            return;
        }
        Segment last = segments.remove(segments.size() - 1);
        if (last == open) {
            open = null;
        }
        progress = last.start;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        rect.set(0, 0, width, height);
        clip.reset();
        clip.addRoundRect(rect, cornerX, cornerY, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        paint.setColor(barColor);
        canvas.drawRect(rect, paint);
        for (Segment segment : segments) {
            paint.setColor(segment.color);
            canvas.drawRect(segment.start * width, 0, segment.end * width, height, paint);
        }
        paint.setColor(Color.WHITE);
        float mark = progress * width;
        canvas.drawRect(mark - 1, 0, mark + 1, height, paint);
        canvas.restore();
    }
}
