/*
 * Draws a horizontal recording progress bar. Every length is scaled against maxDuration, so
 * maxDuration must be set to a positive value before drawing. Committed segments sit in a list,
 * each followed by a short gap segment, and the clip still being recorded is held apart as
 * pendingSegment. A marker shows the minimum duration until the total reaches it. Typical order:
 * setMaxDuration, setMinDuration and setColors, then setDuration repeatedly while recording,
 * commitSegment when a clip ends, and selectLast and deleteLast to mark and remove the latest
 * clip.
 */
package com.telvario.magic.shortvideo.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Record timeline view
 */
public class RecordTimelineView extends View {


    /**
     * OFFSET is the gap added after each committed clip, DURATION a recorded clip, and SELECT a
     * clip highlighted by selectLast.
     */
    enum SegmentType {
        OFFSET, DURATION, SELECT
    }

    class RecordSegment {
        int length;
        SegmentType mode = SegmentType.DURATION;
    }

    private boolean hasSelection = false;
    private int offsetColor;
    private int durationColor;
    private int backgroundColor;
    private int selectColor;
    /**
     * The list alternates recorded clip and gap, so every commit adds a pair; copy-on-write lets
     * onDraw iterate while other calls change the list.
     */
    private CopyOnWriteArrayList<RecordSegment> segments = new CopyOnWriteArrayList<RecordSegment>();
    /**
     * Holds the clip being recorded, drawn after the committed ones; it is not in the list until
     * commitSegment.
     */
    private RecordSegment pendingSegment = new RecordSegment();
    private Paint paint = new Paint();
    private int maxDuration;
    private int minDuration;

    public RecordTimelineView(Context context) {
        super(context);
        init();
    }

    public RecordTimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordTimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A color value of 0 skips the fill, leaving whatever is behind the view visible.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        // Running total of lengths, so each bar starts where the previous one ended. Example: with
        // maxDuration 15000 and width 300, a 3000 clip spans 0 to 60px, and its 37 gap spans 60 to
        // about 60.7px.
        int last = 0;
        for (int i = 0; i < segments.size(); i++) {
            RecordSegment segment = segments.get(i);
            switch (segment.mode) {
                case DURATION:
                    paint.setColor(durationColor);
                    break;
                case OFFSET:
                    paint.setColor(offsetColor);
                    break;
                case SELECT:
                    paint.setColor(selectColor);
                    break;
            }
            canvas.drawRect(((float) last / maxDuration) * getWidth(), 0,
                    ((float) (last + segment.length) / maxDuration) * getWidth(), getHeight(), paint);
            last += segment.length;
        }

        if (pendingSegment != null && pendingSegment.length != 0) {
            paint.setColor(durationColor);
            canvas.drawRect(((float) last / maxDuration) * getWidth(), 0,
                    ((float) (last + pendingSegment.length) / maxDuration) * getWidth(), getHeight(), paint);
        }

        // Marker at the minimum duration while the recording is still shorter
        if (last + pendingSegment.length < minDuration) {
            // The marker is maxDuration/200 long. Example: with maxDuration 15000 that is 75, or
            // 1.5px at a width of 300.
            paint.setColor(offsetColor);
            canvas.drawRect(((float) minDuration / maxDuration) * getWidth(), 0, ((float) (minDuration + (maxDuration / 200)) / maxDuration) * getWidth(), getHeight(), paint);
        }

    }


    /**
     * The pending clip moves into the list, followed by a gap of maxDuration/400; the new pending
     * clip has length 0 and is not drawn until setDuration.
     */
    public void commitSegment() {
        segments.add(pendingSegment);

        pendingSegment = new RecordSegment();
        RecordSegment offsetSegment = new RecordSegment();
        offsetSegment.length = maxDuration / 400;
        offsetSegment.mode = SegmentType.OFFSET;
        segments.add(offsetSegment);
        invalidate();
    }

    /**
     * Removes the final gap, then the clip before it; with fewer than two entries nothing is
     * removed, but the view still redraws.
     */
    public void deleteLast() {
        if (segments.size() >= 2) {
            segments.remove(segments.size() - 1);
            segments.remove(segments.size() - 1);
        }
        invalidate();
    }

    /**
     * The entry at size-2 is the last recorded clip, because the last entry is always its gap.
     */
    public void selectLast() {
        if (segments.size() >= 2) {
            segments.get(segments.size() - 2).mode = SegmentType.SELECT;
            invalidate();
            hasSelection = true;
        }
    }

    /**
     * Only committed clips are removed; pendingSegment and hasSelection keep their values.
     */
    public void clearSegments() {
        this.segments.clear();
        invalidate();
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * Any progress update first turns the first SELECT clip back into DURATION. The argument
     * replaces the pending length rather than adding to it.
     */
    public void setDuration(int duration) {
        if (hasSelection) {
            for (RecordSegment recordSegment : segments) {
                if (recordSegment.mode == SegmentType.SELECT) {
                    recordSegment.mode = SegmentType.DURATION;
                    hasSelection = false;
                    break;
                }
            }
        }
        pendingSegment.mode = SegmentType.DURATION;
        pendingSegment.length = duration;
        invalidate();
    }
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /**
     * The colors are only stored, with no invalidate, so they appear at the next draw.
     */
    public void setColors(int durationColor, int selectColor, int offsetColor, int backgroundColor) {
        this.durationColor = durationColor;
        this.selectColor = selectColor;
        this.offsetColor = offsetColor;
        this.backgroundColor = backgroundColor;
    }
}
