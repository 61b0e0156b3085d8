/*
 * A ScrollView that leaves horizontal drags to its children. Once a move has gone farther sideways
 * than vertically and past the touch slop, it declines to intercept for the rest of that gesture,
 * and all other events fall through to normal ScrollView handling.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean intercepting;
    public float touchSlop;
    public float downX, downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The flag is cleared on DOWN, UP and CANCEL, so a gesture judged horizontal stays
                // with the children until it ends.
                if (intercepting) return false;
                float xDiff = Math.abs(downX - x);
                float yDiff = Math.abs(downY - y);
                // 横向滑动时不拦截, 交给子view处理
                if (xDiff > yDiff && xDiff > touchSlop) {
                    intercepting = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                intercepting = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
