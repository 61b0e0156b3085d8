/*
 * A nested ScrollView that decides on each move whether its parentScrollView may take the drag. It
 * keeps the gesture while it can still scroll in the finger's direction, and hands it to the
 * parent once it is at the top while dragging down or at the bottom while dragging up. lastTouchY
 * links the two touch callbacks: onInterceptTouchEvent sets it on down and onTouchEvent updates it
 * after each move it handles. While parentScrollView is unassigned it behaves as a plain
 * ScrollView.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 *
 * 当前view的滑动事件接管直接父view。不是订单直接父容器，不处理滑动事件。
 *
 */

public class MyScrollView extends ScrollView {

    public ScrollView parentScrollView;

    public int lastTouchY;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0, child.getHeight() - getHeight());
        }
        return scrollRange;
    }

    private void setParentScrollAble(boolean flag) { // 是否把滚动事件交给父scrollView
        // Passing true lifts the interception block on the parent so it can take over the gesture;
        // false keeps the gesture with this view.
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // On down the parent is blocked from intercepting, so the first moves reach this view; on
        // up the block is lifted for the next gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = (int) ev.getY();
            setParentScrollAble(false);
            return super.onInterceptTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            setParentScrollAble(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        View view = getChildAt(0);
        if (parentScrollView != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, a 1200 px child in a 400 px view gives 800, so the bottom is reached
            // once scrollY is 800.
            int height = view.getMeasuredHeight() - getMeasuredHeight();//子View高度-本身测量高度=可滑动的距离
            int scrollY = getScrollY();
            int y = (int) ev.getY();
            int preY = lastTouchY;

            if (preY < y) {//手指下移
                if (scrollY <= 0) {//如果本身已经滑动到顶部
                    setParentScrollAble(true);//把事件交给父SclllView
                    // Returning here skips the lastTouchY update, so later moves are still
                    // compared with the point where this view last handled the finger; a move with
                    // no vertical change falls through and just updates it.
                    return false;
                } else {
                    setParentScrollAble(false);//否则交给本身处理
                }
            } else if (preY > y) {//手指上移
                if (scrollY >= height) {//表示本身已经滑动到底部
                    setParentScrollAble(true);
                    return false;
                } else {
                    setParentScrollAble(false);//否则交给本身处理
                }
            }
            lastTouchY = y;
        }
        return super.onTouchEvent(ev);
    }

}
