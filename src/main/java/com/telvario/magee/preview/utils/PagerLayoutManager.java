/*
 * Linear layout manager that snaps one item per page with a PagerSnapHelper and turns RecyclerView
 * attach, detach and scroll-state events into PageChangeListener callbacks. The snap helper is
 * created in the constructor and bound to the RecyclerView in onAttachedToWindow, which also
 * registers the child attach listener. Each scroll step records its delta in scrollOffset, and a
 * later detach uses its sign to report direction. Until a listener is set with
 * setOnViewPagerListener, every callback is skipped.
 */
package com.telvario.magee.preview.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PagerLayoutManager extends LinearLayoutManager {


    public PagerSnapHelper snapHelper;
    /******** 滑动监听 *********/
    public PageChangeListener pageListener;
    /******** 列表控件 *********/
    public RecyclerView recyclerView;
    /******** 滚动偏移值 *************/
    public int scrollOffset;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        this.initSnapHelper();
    }

    /**
     * 与RecyclerView建立联系
     */
    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        //将SnapHelper和RecyclerView进行关联
        this.snapHelper.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Removing before adding keeps the listener registered only once when the manager is
        // attached again.
        this.recyclerView.removeOnChildAttachStateChangeListener(this.childAttachListener);
        this.recyclerView.addOnChildAttachStateChangeListener(this.childAttachListener);
    }

    /**
     * Item子条目加入或者移除
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        /**
         * 条目添加时执行
         */
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires only while the new view is the sole child, such as on the first layout; during
            // a swipe the incoming page makes two children, so no select call is made then.
            if (null != pageListener && getChildCount() == 1) {
                pageListener.onPageSelected(view);
            }
        }

        /**
         * 条目移除时执行
         */
        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A zero or positive last delta reports the detach as moving to the next page; a swipe
            // reporting dy = 40 gives isNext true, while dy = -40 gives false.
            if (scrollOffset >= 0) {
                if (null != pageListener) {
                    pageListener.onPageDetached(true,getPosition(view), view);
                }
            } else {
                if (null != pageListener) {
                    pageListener.onPageDetached(false,getPosition(view), view);
                }
            }
        }
    };

    /**
     * 当设置adapter后，确定每个Item的位置，类似ListView的layout过程
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    /**
     * 当滑动状态改变的时候调用
     *
     * @param state 当前的状态
     */
    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state reports to the listener; the dragging and settling branches look up
        // the snap view but send nothing.
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING: {//拖动
                View snapView = this.snapHelper.findSnapView(this);
                if (null != snapView) {
                    this.getPosition(snapView);
                }
            }
            break;
            case RecyclerView.SCROLL_STATE_SETTLING: {//惯性下滑
                View snapView = this.snapHelper.findSnapView(this);
                if (null != snapView) {
                    this.getPosition(snapView);
                }
            }
            break;
            case RecyclerView.SCROLL_STATE_IDLE: {//停止滚动
                View snapView = this.snapHelper.findSnapView(this);
                if (null != snapView) {
                    int pos = this.getPosition(snapView);
                    // Requires a single laid-out child, so the callback comes once the page has
                    // fully snapped; isBottom is true when pos is itemCount - 1, e.g. pos 9 of 10
                    // items.
                    if(null != pageListener && this.getChildCount() == 1) {
                        pageListener.onPageSettled(pos,pos == this.getItemCount() - 1, snapView);
                    }
                }
            }
            break;
        }
    }

    /**
     * 初始化SnapHelper
     */
    public final void initSnapHelper() {
        this.snapHelper = new PagerSnapHelper();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before delegating, so the value is the requested delta, not the amount actually
        // scrolled.
        this.scrollOffset = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollOffset = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }


    /**
     * 设置滚动监听
     *
     * @param listener
     */
    public void setOnViewPagerListener(PageChangeListener listener) {
        this.pageListener = listener;
    }

    public interface PageChangeListener {
        /**
         * 固定状态监听， 位置是中间
         *
         * @param position position
         * @param isBottom is bottom view
         * @param view     view
         */
        void onPageSettled(int position, boolean isBottom, View view);

        /**
         * 选择状态监听
         *
         * @param view settle view
         */
        void onPageSelected(View view);

        /**
         * 条目移除监听
         *
         * @param isNext   is scrolling to next position
         * @param position detached position
         * @param view     detached view
         */
        void onPageDetached(boolean isNext,int position, View view);
    }



}
