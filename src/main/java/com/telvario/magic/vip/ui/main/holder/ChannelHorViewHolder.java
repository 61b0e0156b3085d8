/*
 * Shows a block as a horizontal strip of channel cards, about 3.2 across, and restores the block's
 * saved scroll position on bind. A caller can read the first visible position and its left edge
 * with getFirstVisibleItemInfo and store them in the block's scrollPosition and scrollOffset, so
 * the strip reopens where it was left. It can also share one view pool across strips.
 */
package com.telvario.magic.vip.ui.main.holder;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.ui.main.adapter.MemberChannelHorAdapter;

public class ChannelHorViewHolder extends MemberListViewHolder {
    /**
     * Kept as a field because bind and getFirstVisibleItemInfo both need its position-lookup
     * methods.
     */
    public final LinearLayoutManager layoutManager;
    public final MemberChannelHorAdapter adapter;


    public ChannelHorViewHolder(@NonNull View itemView) {
        super(itemView);
        MemberListViewHolder.HorOffsetDecoration decoration = new MemberListViewHolder.HorOffsetDecoration(14);
        // item width so that about 3.2 items are visible at once
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(itemView.getContext())
                - DensityUtils.dp2px(42)
                - decoration.getFirstOffset()) / 3.2);

        layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        adapter = new MemberChannelHorAdapter(itemWidth);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(MemberIndexChildren children) {
        super.bind(children);
        adapter.setChildren(children);
        adapter.setOnChildrenClickListener(listener);
        adapter.setNewData(children.blockItems);
        // Runs after the new data is set so the position refers to the new items. Unlike the other
        // strips, this one restores a saved position instead of resetting to 0.
        layoutManager.scrollToPositionWithOffset(children.scrollPosition, children.scrollOffset);
    }

    // position and left offset of the first visible item
    public Pair<Integer, Integer> getFirstVisibleItemInfo() {
        int position = 0;
        int offset = 0;
        if (recyclerView != null) {
            // With zero or one item the result stays (0, 0). Otherwise the offset is the first
            // visible view's left edge, which is negative when that item is partly scrolled off
            // the left side.
            if (recyclerView.getAdapter() != null && adapter.getItemCount() > 1) {
                position = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(position);
                // If no view is laid out at the found position, the offset stays 0 while the
                // position is returned as found.
                if (view != null) {
                    offset = view.getLeft();
                }
            }
        }
        return new Pair<>(position, offset);
    }

    /**
     * Lets the outer list give one pool to several strips so that they can reuse each other's item
     * views.
     */
    public void setRecycledViewPool(RecyclerView.RecycledViewPool viewPool) {
        if (recyclerView != null) {
            recyclerView.setRecycledViewPool(viewPool);
        }
    }
}
