package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class DistanceScrollView extends NestedScrollView {

    public ScrollListener scrollListener = null;

    public interface ScrollListener {
        /**
         * 滚动方向
         *
         * @param top     距离顶部的距离
         * @param oldtop  上一次距离顶部的距离
         * @param isUp    是否上滑
         */
        void onScrollDirection(int top, int oldtop, boolean isUp);
    }

    public DistanceScrollView(Context context) {
        super(context);
    }

    public DistanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistanceScrollView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only vertical changes are reported, so a scroll with equal scrollY calls nothing. isUp is true
     * when scrollY grows, meaning the content moves up.
     */
    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollListener != null) {
            if (oldScrollY < scrollY) {     // 向上滑动
                scrollListener.onScrollDirection(scrollY, oldScrollY, true);
            } else if (oldScrollY > scrollY) {  // 向下滑动
                scrollListener.onScrollDirection(scrollY, oldScrollY, false);
            }
        }
    }

    public void setOnMyScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
