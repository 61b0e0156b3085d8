/*
 * LinearLayoutManager that snaps one item at a time with a PagerSnapHelper and reports the settled
 * page through OnViewPagerListener. snapHelper and attachStateListener are public fields that must
 * be assigned before the RecyclerView attaches, because onAttachedToWindow hands both to it. When
 * scrolling goes idle, the snapped child's adapter position is reported, along with whether it is
 * the last item.
 */
package com.telvario.common.view.recycler;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按页吸附滑动的LayoutManager
 */
public class PagerLayoutManager extends LinearLayoutManager {
    public PagerSnapHelper snapHelper;
    public RecyclerView.OnChildAttachStateChangeListener attachStateListener;
    public OnViewPagerListener pageListener;

    /**
     * 定位到中间
     */
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // A null snapHelper throws here. The helper is attached on every attach to a window.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachStateListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // findSnapView gives null when there is nothing to snap to, for example when no
                // children are laid out.
                final View childView = snapHelper.findSnapView(this);
                if (childView == null) {
                    return;
                }
                int position = getPosition(childView);
                // Only reported when exactly one child is laid out, that is, when a single page
                // fills the viewport; a partly visible neighbour suppresses the callback. Example:
                // with 5 items, settling on position 4 calls onPageSelected(4, true).
                if (pageListener != null && getChildCount() == 1) {
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);

    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollVerticallyBy(dy, recycler, state);

    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        pageListener = listener;
    }

    protected PagerLayoutManager() {
        // LinearLayoutManager's Context constructor defaults to vertical and not reversed.
        super(null);
    }

    public interface OnViewPagerListener {
        void onPageSelected(int position, boolean isLast);
    }
}
