// Stand-in for CircleRecyclerView (me.khrystal.library.widget.CircleRecyclerView), written from this
// app's callers on AndroidX RecyclerView: a list whose children are shaped by an ItemViewMode as
// they scroll, that can settle the nearest child on the centre when a scroll stops, can start in
// the middle of a long (looping) adapter, and reports taps on the centre child and the child that
// a scroll stopped on.
package me.khrystal.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CircleRecyclerView extends RecyclerView {

    public interface OnCenterItemClickListener {
        void onCenterItemClick(View v);
    }

    public interface OnScrollFinallyStopListener {
        void onScrollFinallyStop(View centerView);
    }

    private ItemViewMode viewMode;
    private boolean needCenterForce;
    private boolean needLoop;
    private boolean startedInMiddle;
    private OnCenterItemClickListener centerItemClickListener;
    private OnScrollFinallyStopListener scrollFinallyStopListener;

    public CircleRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CircleRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHasFixedSize(true);
    }

    public void setViewMode(ItemViewMode viewMode) {
        this.viewMode = viewMode;
    }

    /** Settle the nearest child on the centre whenever a scroll stops. */
    public void setNeedCenterForce(boolean needCenterForce) {
        this.needCenterForce = needCenterForce;
    }

    /** Start in the middle of the adapter, so a long repeating adapter can scroll both ways. */
    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.centerItemClickListener = listener;
    }

    public void setOnScrollFinallyStopListener(OnScrollFinallyStopListener listener) {
        this.scrollFinallyStopListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (needLoop && !startedInMiddle && getAdapter() != null && getAdapter().getItemCount() > 0) {
            startedInMiddle = true;
            scrollToPosition(getAdapter().getItemCount() / 2);
            post(this::settleOnCenter);
        }
        applyViewMode();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyViewMode();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            settleOnCenter();
        }
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        child.setOnClickListener(v -> {
            if (v == findCenterView()) {
                if (centerItemClickListener != null) {
                    centerItemClickListener.onCenterItemClick(v);
                }
            } else {
                smoothScrollBy(offsetToCenter(v)[0], offsetToCenter(v)[1]);
            }
        });
    }

    private void settleOnCenter() {
        View center = findCenterView();
        if (center == null) {
            return;
        }
        int[] offset = offsetToCenter(center);
        if (needCenterForce && (offset[0] != 0 || offset[1] != 0)) {
            smoothScrollBy(offset[0], offset[1]);
        } else if (scrollFinallyStopListener != null) {
            scrollFinallyStopListener.onScrollFinallyStop(center);
        }
    }

    private boolean isHorizontal() {
        return getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
    }

    private int[] offsetToCenter(View child) {
        if (isHorizontal()) {
            return new int[]{(child.getLeft() + child.getRight()) / 2 - getWidth() / 2, 0};
        }
        return new int[]{0, (child.getTop() + child.getBottom()) / 2 - getHeight() / 2};
    }

    private View findCenterView() {
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] offset = offsetToCenter(child);
            int distance = Math.abs(offset[0]) + Math.abs(offset[1]);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void applyViewMode() {
        if (viewMode != null) {
            for (int i = 0; i < getChildCount(); i++) {
                viewMode.applyToView(getChildAt(i), this);
            }
        }
    }
}
