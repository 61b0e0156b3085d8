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

    /**
     * Gap placed between neighbouring items, in pixels.
     */
    public int space;
    /**
     * Gap at the outer edges; zero selects the edge-free branches in setGridOffsets.
     */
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
        float mLeft = 0;
        float mRight = 0;
        float mTop = 0;
        float mBottom = 0;
        // Total gap each cell gives up, shared so all cells keep equal width. Example: space 10,
        // edgeSpace 10, spanCount 3 gives (20 + 20) / 3 = 13.33.
        float selfWidth = (space * (spanCount - 1) + 2 * edgeSpace) / (float) spanCount;
        int position = itemPosition % spanCount;
        int line = itemPosition / spanCount;
        if (LinearLayoutManager.VERTICAL == orientation) {
            mBottom = space;
            if (edgeSpace == 0) {
                // Left grows evenly from 0 in the first column to selfWidth in the last, so
                // adjacent right and left add up to space. Example: space 10, spanCount 3 gives
                // selfWidth 6.67; column 0 right 6.67 plus column 1 left 3.33 equals 10.
                mLeft = position * selfWidth / (spanCount - 1);
                mRight = selfWidth - mLeft;
                if ((childCount - 1) / spanCount == line) {//是最后一行
                    mTop = 0;
                    mBottom = 0;
                }
            } else {
                if (itemPosition < spanCount) {//第一行添加头部
                    mTop = edgeSpace;
                }
                if (childCount % spanCount == 0 && childCount / spanCount == line + 1
                        || childCount % spanCount != 0 && childCount / spanCount == line
                ) {//当不是整的，最后一行以及是整的，则为底部添加尾部
                    mBottom = edgeSpace;
                }
                if (spanCount == 1) {
                    mLeft = edgeSpace;
                    mRight = edgeSpace;
                } else {
                    // Left runs from edgeSpace in column 0 down to selfWidth - edgeSpace in the
                    // last column, so that column's right equals edgeSpace. Example: space 10,
                    // edgeSpace 10, spanCount 3 gives lefts 10, 6.67, 3.33.
                    mLeft = position * (selfWidth - edgeSpace - edgeSpace) / (spanCount - 1) + edgeSpace;
                    mRight = selfWidth - mLeft;
                }
            }
        } else {
            // Horizontal grids use the same arithmetic with axes swapped: top/bottom split the
            // span gap and right carries the row gap.
            mRight = space;
            if (edgeSpace == 0) {
                mTop = position * selfWidth / (spanCount - 1);
                mBottom = selfWidth - mTop;
                if ((childCount - 1) / spanCount == line) {
                    mRight = 0;
                }
            } else {
                if (itemPosition < spanCount) {//第一行添加头部
                    mLeft = edgeSpace;
                }
                if (childCount % spanCount == 0 && childCount / spanCount == line + 1
                        || childCount % spanCount != 0 && childCount / spanCount == line
                ) {//当不是整的，最后一行以及是整的，则为底部添加尾部
                    mRight = edgeSpace;
                }
                if (spanCount == 1) {
                    mTop = edgeSpace;
                    mBottom = edgeSpace;
                } else {
                    mTop = position * (selfWidth - edgeSpace - edgeSpace) / (spanCount - 1) + edgeSpace;
                    mBottom = selfWidth - mTop;
                }
            }
        }
        // Truncating to int can drop under one pixel per side.
        outRect.set((int) mLeft, (int) mTop, (int) mRight, (int) mBottom);
    }

    /**
     * The first item gets the leading edge and a trailing gap. The last gets only the trailing
     * edge, relying on the previous item's gap. A single item takes the first branch.
     */
    public final void setLinearOffsets(int orientation, Rect outRect, int itemPosition, int childCount) {
        if (orientation == RecyclerView.HORIZONTAL) {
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
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        // Other layout managers get no offsets; outRect is left unchanged.
        if (manager == null) {
            return;
        }
        // GridLayoutManager must be tested first because it extends LinearLayoutManager.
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
