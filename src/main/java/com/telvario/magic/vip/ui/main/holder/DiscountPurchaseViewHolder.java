/*
 * Shows a block as a horizontal strip of discounted purchase items, each sized so that roughly 2.8
 * fit across the screen. The base class fills the title row, and then bind passes the block and
 * listener to the adapter, scrolls back to the start and supplies the block's items.
 */
package com.telvario.magic.vip.ui.main.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.ui.main.adapter.MemberDiscountPurchaseAdapter;

public class DiscountPurchaseViewHolder extends MemberListViewHolder {
    public final MemberDiscountPurchaseAdapter adapter;

    public DiscountPurchaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // This decoration only supplies its 18dp first offset to the width. The list receives a
        // separate instance built with the same 6dp end offset.
        MemberListViewHolder.HorOffsetDecoration decoration = new MemberListViewHolder.HorOffsetDecoration(6);
        // item width so that about 2.8 items are visible at once
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(itemView.getContext())
                - DensityUtils.dp2px(12)
                - decoration.getFirstOffset()
        ) / 2.8);
        adapter = new MemberDiscountPurchaseAdapter(itemWidth);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new MemberListViewHolder.HorOffsetDecoration(6));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(MemberIndexChildren children) {
        super.bind(children);
        adapter.setChildren(children);
        adapter.setOnChildrenClickListener(listener);
        // Comes before the new data so a recycled holder starts at the first item and does not
        // keep the previous block's scroll.
        recyclerView.scrollToPosition(0);
        adapter.setNewData(children.blockItems);
    }
}
