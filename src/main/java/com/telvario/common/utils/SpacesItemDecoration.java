/*
 * Adds spacing between RecyclerView items in grid and linear layouts, with optional outer margins.
 * getItemOffsets reads the span count and orientation from the layout manager and hands off to
 * setGridOffsets or setLinearOffsets, which write the offsets into outRect. edgeSpace equals space
 * when includeEdge is set and 0 otherwise, and it also selects which grid formula is used.
 */
package com.telvario.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe:item间隔
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int edgeSpace;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        if (includeEdge) {
            edgeSpace = space;
        } else {
            edgeSpace = 0;
        }

    }


    public final void setGridOffsets(int orientation, int spanCount,
                                Rect outRect, int itemPosition, int childCount) {
        float left = 0;
        float right = 0;
        float top = 0;
        float bottom = 0;
        // Each cell's share of the total cross-axis gap: all inner gaps plus two edges, divided by
        // the span count. Columns shift this share from right to left so that the two sides of
        // adjacent cells add up to space.
        float selfWidth = (space * (spanCount - 1) + 2 * edgeSpace) / (float) spanCount;
        int position = itemPosition % spanCount;
        int line = itemPosition / spanCount;
        if (LinearLayoutManager.VERTICAL == orientation) {
            bottom = space;
            if (edgeSpace == 0) {
                // Without edges, with spanCount 3 and space 10: selfWidth is 6.67, so after int
                // truncation the columns get left/right 0/6, 3/3 and 6/0, and each gap totals
                // about 10.
                left = position * selfWidth / (spanCount - 1);
                right = selfWidth - left;
                // The last row loses its bottom spacing so nothing trails after it.
                if ((childCount - 1) / spanCount == line) {//是最后一行
                    top = 0;
                    bottom = 0;
                }
            } else {
                if (itemPosition < spanCount) {//第一行添加头部
                    top = edgeSpace;
                }
                if (childCount % spanCount == 0 && childCount / spanCount == line + 1
                        || childCount % spanCount != 0 && childCount / spanCount == line
                ) {//当不是整的，最后一行以及是整的，则为底部添加尾部
                    bottom = edgeSpace;
                }
                if (spanCount == 1) {
                    left = edgeSpace;
                    right = edgeSpace;
                } else {
                    // With edges, spanCount 3 and space 10: selfWidth is 13.33 and left runs 10,
                    // 6.67 and 3.33 across the columns, so the outer edges are 10 and each inner
                    // gap sums to 10.
                    left = position * (selfWidth - edgeSpace - edgeSpace) / (spanCount - 1) + edgeSpace;
                    right = selfWidth - left;
                }
            }
        } else {
            // Horizontal grids apply the same rules with the axes swapped: spans run top to bottom
            // and the spacing goes to the right of each item.
            right = space;
            if (edgeSpace == 0) {
                top = position * selfWidth / (spanCount - 1);
                bottom = selfWidth - top;
                if ((childCount - 1) / spanCount == line) {
                    right = 0;
                }
            } else {
                if (itemPosition < spanCount) {//第一行添加头部
                    left = edgeSpace;
                }
                if (childCount % spanCount == 0 && childCount / spanCount == line + 1
                        || childCount % spanCount != 0 && childCount / spanCount == line
                ) {//当不是整的，最后一行以及是整的，则为底部添加尾部
                    right = edgeSpace;
                }
                if (spanCount == 1) {
                    top = edgeSpace;
                    bottom = edgeSpace;
                } else {
                    top = position * (selfWidth - edgeSpace - edgeSpace) / (spanCount - 1) + edgeSpace;
                    bottom = selfWidth - top;
                }
            }
        }
        outRect.set((int) left, (int) top, (int) right, (int) bottom);
    }

    public final void setLinearOffsets(int orientation, Rect outRect, int itemPosition, int childCount) {
        if (orientation == RecyclerView.HORIZONTAL) {
            // The first item also takes edgeSpace before it; a single item matches this branch, so
            // it gets space rather than edgeSpace after it.
            if (itemPosition == 0) {
                outRect.set(edgeSpace, 0, space, 0);
            } else if (itemPosition == childCount - 1) { //最后一个
                outRect.set(0, 0, edgeSpace, 0);
            } else {
                outRect.set(0, 0, space, 0);
            }
        } else {
            if (itemPosition == 0) {
                outRect.set(0, edgeSpace, 0, space);
            } else if (itemPosition == childCount - 1) { //最后一个
                outRect.set(0, 0, 0, edgeSpace);
            } else {
                outRect.set(0, 0, 0, space);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Offsets use the adapter position and the adapter's total item count, not the number of
        // visible children.
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        if (manager == null) {
            return;
        }
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            int spanCount = gridLayoutManager.getSpanCount();
            int orientation = gridLayoutManager.getOrientation();
            setGridOffsets(orientation, spanCount, outRect, position, count);
        } else if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int orientation = linearLayoutManager.getOrientation();
            setLinearOffsets(orientation, outRect, position, count);
        }
    }
}
