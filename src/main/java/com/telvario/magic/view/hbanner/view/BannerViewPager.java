/*
 * A ViewPager whose paging can be switched off. While scrollable is false, both touch interception
 * and touch handling return false, so the pager neither pages nor takes the gesture away from
 * other views. It also turns touches down when it sits at item 0 with no child views; in every
 * other case it defers to ViewPager.
 */
package com.telvario.magic.view.hbanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * <h1>Viewpager for banner</h1>
 *
 */
public class BannerViewPager extends ViewPager {

    @SuppressWarnings("unused")
    public BannerViewPager(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both touch methods read this on every event. setScrollable writes it, and because it is
     * public it can also be set directly.
     */
    public boolean scrollable = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (!scrollable) return false;

        // With no child views at item 0 there is nothing to swipe, so the event is declined rather
        // than passed to ViewPager.
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!scrollable) return false;

        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
