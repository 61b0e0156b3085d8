/*
 * Shows a block as a horizontal strip of privilege items, each sized so that roughly 3.2 fit
 * across the screen. The base class fills the title row, and then bind passes the block and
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
import com.telvario.magic.vip.ui.main.adapter.MemberPrivilegeAdapter;

public class PrivilegeViewHolder extends MemberListViewHolder {
    public final MemberPrivilegeAdapter adapter;

    public PrivilegeViewHolder(@NonNull View itemView) {
        super(itemView);
        MemberListViewHolder.HorOffsetDecoration decoration = new MemberListViewHolder.HorOffsetDecoration(6);
        // item width so that about 3.2 items are visible at once
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(itemView.getContext())
                - DensityUtils.dp2px(18)
                - decoration.getFirstOffset()
        ) / 3.2);
        adapter = new MemberPrivilegeAdapter(itemWidth);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(MemberIndexChildren children) {
        super.bind(children);
        adapter.setChildren(children);
        adapter.setOnChildrenClickListener(listener);
        // Comes before the new data so a recycled holder does not keep the previous block's
        // horizontal position.
        recyclerView.scrollToPosition(0);
        adapter.setNewData(children.blockItems);
    }
}
