// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView), written from its only
// callers, the scroll tasks in wheelpicker/scroll (which nothing in the app starts): the wheel's
// scroll state (totalScrollY over items of itemHeight, from initPosition) and its own handler for
// the tasks' messages: 1000 redraw, 2000 settle on the nearest item, 3000 the scroll has ended.
// Nothing gives it items, so it holds none.
package com.contrarywind.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    private float totalScrollY;
    private int initPosition;
    private int itemsCount;
    private boolean loop;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 2000) {
            totalScrollY = Math.round(totalScrollY / getItemHeight()) * getItemHeight();
        }
        invalidate();
        return true;
    });

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The wheel's own handler, which the scroll tasks post their messages to. */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Called by a scroll task as it ends; this wheel schedules no task of its own to stop. */
    public void cancelFuture() {
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return 32 * getResources().getDisplayMetrics().density;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return itemsCount;
    }
}
