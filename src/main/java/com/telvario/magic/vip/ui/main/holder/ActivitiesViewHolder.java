/*
 * Shows one member-page block as a titled horizontal strip of activity cards, each sized so that
 * roughly 2.8 fit across the screen. The base class fills the title row, and then bind hands the
 * block and the click listener to the adapter, resets the scroll and supplies the block's items.
 */
package com.telvario.magic.vip.ui.main.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.ui.main.adapter.MemberActivitiesAdapter;

public class ActivitiesViewHolder extends MemberListViewHolder {

    public final MemberActivitiesAdapter adapter;

    public ActivitiesViewHolder(@NonNull View itemView) {
        super(itemView);
        // The decoration is built first because its 18dp first-item offset is part of the width
        // calculation below, and this same instance is then attached to the list.
        MemberListViewHolder.HorOffsetDecoration decoration = new MemberListViewHolder.HorOffsetDecoration(6);
        // item width so that about 2.8 items are visible at once
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(itemView.getContext())
                - DensityUtils.dp2px(12)
                - decoration.getFirstOffset()
        ) / 2.8);
        adapter = new MemberActivitiesAdapter(itemWidth);

        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(MemberIndexChildren children) {
        super.bind(children);
        adapter.setChildren(children);
        adapter.setOnChildrenClickListener(listener);
        // Resetting to the start before new data is set keeps a recycled holder from showing the
        // previous block at its old horizontal position.
        recyclerView.scrollToPosition(0);
        adapter.setNewData(children.blockItems);
    }
}
