/*
 * Shows a block as a two-column grid of channels inside the outer list, with nested scrolling
 * turned off so the grid moves with its parent. bind fills the title row through the base class,
 * then passes the block, listener and items to the adapter. The grid keeps no scroll position of
 * its own, so nothing is reset.
 */
package com.telvario.magic.vip.ui.main.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.ui.main.adapter.MemberChannelAdapter;

public class ChannelViewHolder extends MemberListViewHolder {
    public final MemberChannelAdapter adapter;

    public ChannelViewHolder(@NonNull View itemView) {
        super(itemView);
        adapter = new MemberChannelAdapter();

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new ChannelDecoration());
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(MemberIndexChildren children) {
        super.bind(children);
        adapter.setChildren(children);
        adapter.setOnChildrenClickListener(listener);
        adapter.setNewData(children.blockItems);
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool viewPool) {
        if (recyclerView != null) {
            recyclerView.setRecycledViewPool(viewPool);
        }
    }

    /**
     * Even adapter positions (left column) get an 18dp left margin and a 7.5dp right margin, and
     * odd positions get the mirror image. Each outer edge is therefore 18dp and the gap between
     * columns is 15dp, and every cell has 10dp below it.
     */
    public static class ChannelDecoration extends RecyclerView.ItemDecoration {
        public int edgeOffset = SizeUtils.dp2px(18.0f);
        public int innerOffset = SizeUtils.dp2px(7.5f);
        public int bottomOffset = SizeUtils.dp2px(10.0f);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // For a view being removed this is -1, and -1 % 2 is -1 in Java, so such a view takes
            // the right-column branch.
            int position = parent.getChildAdapterPosition(view);
            if (position % 2 == 0) {
                outRect.left = edgeOffset;
                outRect.right = innerOffset;
            } else {
                outRect.left = innerOffset;
                outRect.right = edgeOffset;
            }
            outRect.bottom = bottomOffset;
        }
    }
}
