/*
 * A ViewPager whose height follows a single page. The view stored in pageViews under
 * measureChildIndex is measured with unlimited height, and the pager then measures itself at
 * exactly that height. When no page is stored under that key, the last measured height is reused,
 * starting from 0.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewPager extends ViewPager {
    public HashMap<Integer, View> pageViews  = new LinkedHashMap<>();
    public boolean   scrollable = true;


    /**
     * 正在测量的ViewPager 子页面层数
     */
    public int measureChildIndex;
    public int pageHeight = 0;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildIndex is used as a map key, so the page must be stored under that same
        // integer, and the map must also hold more entries than the index.
        if (pageViews.size() > measureChildIndex && pageViews.get(measureChildIndex) != null) {
            View child = pageViews.get(measureChildIndex) ;

            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            pageHeight = child.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 是否禁止左右滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch, so the base class never starts a page drag.
        if (!scrollable) return true;
        return super.onTouchEvent(event);
    }

    /**
     * 是否禁止左右滑动
     * @param scrollable
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
