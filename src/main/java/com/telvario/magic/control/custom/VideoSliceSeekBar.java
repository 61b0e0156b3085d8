package com.telvario.magic.control.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs over the trim page's frame strip. Both thumbs stand at a progress of
 * 0 to 100 (left 0 and right 100 at first) and stay at least the minimum difference apart; the
 * parts outside the range are dimmed. Dragging a thumb tells the listener its new values and which
 * thumb moved (0 left, 1 right), between onSeekStart and onSeekEnd.
 */
public class VideoSliceSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void SeekBarValueChanged(float leftThumb, float rightThumb, int index);

        void onSeekStart();

        void onSeekEnd();
    }

    static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float defaultThumbWidth;
    private OnSeekBarChangeListener listener;
    private Bitmap leftThumb;
    private Bitmap rightThumb;
    private float leftProgress;
    private float rightProgress = MAX;
    private int minDiff;
    private int dragging = -1;

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultThumbWidth = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setThumbs(Bitmap left, Bitmap right) {
        leftThumb = left;
        rightThumb = right;
        invalidate();
    }

    public void setProgressMinDiff(int minDiff) {
        this.minDiff = minDiff;
        if (rightProgress - leftProgress < minDiff) {
            rightProgress = Math.min(MAX, leftProgress + minDiff);
        }
        invalidate();
    }

    public void setRightProgress(int progress) {
        rightProgress = Math.max(leftProgress + minDiff, Math.min(MAX, progress));
        invalidate();
    }

    public void destroy() {
        listener = null;
        leftThumb = null;
        rightThumb = null;
    }

    private float thumbWidth() {
        return leftThumb != null ? leftThumb.getWidth() : defaultThumbWidth;
    }

    /** The x of a progress on the track between the two thumbs' outer edges. */
    private float xOf(float progress) {
        float track = getWidth() - 2 * thumbWidth();
        return thumbWidth() + track * progress / MAX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tw = thumbWidth();
        float left = xOf(leftProgress);
        float right = xOf(rightProgress);
        int height = getHeight();
        paint.setColor(Color.parseColor("#99000000"));
        canvas.drawRect(0, 0, left - tw, height, paint);
        canvas.drawRect(right + tw, 0, getWidth(), height, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, 0, right, 3, paint);
        canvas.drawRect(left, height - 3, right, height, paint);
        drawThumb(canvas, leftThumb, left - tw, height);
        drawThumb(canvas, rightThumb, right, height);
    }

    private void drawThumb(Canvas canvas, Bitmap bitmap, float x, int height) {
        rect.set(x, 0, x + thumbWidth(), height);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, rect, null);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - (xOf(leftProgress) - thumbWidth() / 2));
                float toRight = Math.abs(x - (xOf(rightProgress) + thumbWidth() / 2));
                dragging = toLeft <= toRight ? 0 : 1;
                if (listener != null) {
                    listener.onSeekStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging < 0) {
                    return false;
                }
                float track = getWidth() - 2 * thumbWidth();
                float progress = track <= 0 ? 0 : (x - thumbWidth()) * MAX / track;
                if (dragging == 0) {
                    leftProgress = Math.max(0, Math.min(progress, rightProgress - minDiff));
                } else {
                    rightProgress = Math.min(MAX, Math.max(progress, leftProgress + minDiff));
                }
                invalidate();
                if (listener != null) {
                    listener.SeekBarValueChanged(leftProgress, rightProgress, dragging);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging >= 0 && listener != null) {
                    listener.onSeekEnd();
                }
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
