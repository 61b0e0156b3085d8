/*
 * Adds spacing along the scroll axis between items of a RecyclerView laid out by a
 * LinearLayoutManager, using the three public fields. The first item gets startSpace before it and
 * spacing after it, middle items get spacing after them, and a last item that isn't also the first
 * gets endSpace after it. The fields are read on each layout pass, so changes take effect when the
 * list is next laid out.
 */
package com.telvario.common.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int startSpace;
    public int endSpace;
    public int spacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();

        int position = parent.getChildAdapterPosition(view);
        int childCount = lm.getItemCount();//条目总数
        int orientation = lm.getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {//竖直滑动
            // Position 0 is tested first, so a one-item list gets startSpace and spacing but never
            // endSpace. Example with startSpace 16, spacing 8, endSpace 24 and three items: item 0
            // gets top 16 and bottom 8, item 1 gets bottom 8, item 2 gets bottom 24.
            if (position == 0) {//第一项
                outRect.top = startSpace;
                outRect.bottom = spacing;
            } else if (position == childCount - 1) {//最后一项
                outRect.bottom = endSpace;
            } else {
                outRect.bottom = spacing;
            }
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {//水平滑动
            if (position == 0) {//第一项
                outRect.left = startSpace;
                outRect.right = spacing;
            } else if (position == childCount - 1) {//最后一项
                outRect.right = endSpace;
            } else {
                outRect.right = spacing;
            }
        }
    }
}
