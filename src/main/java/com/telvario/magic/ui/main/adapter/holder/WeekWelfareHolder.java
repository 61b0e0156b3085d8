/*
 * Holder for a section with a header background, a title image and a two-column grid of items from
 * its own WeekWelfareAdapter. Spacing comes from the inner WelfareSpacingDecoration, and listeners
 * are forwarded to the adapter. Every view is found once in the constructor and kept in final
 * fields.
 */
package com.telvario.magic.ui.main.adapter.holder;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.holder.adapter.WeekWelfareAdapter;

import app.util.DensityUtils;

import app.listener2.MJTVModuleSelectListener;

import listener.OnAdClickListener;

import org.jetbrains.annotations.NotNull;

/**
 * 周福利
 */
public final class WeekWelfareHolder extends RecyclerView.ViewHolder {

    @NotNull
    public final View headerBg;

    @NotNull
    public final ImageView titleImage;

    @NotNull
    public final RecyclerView recyclerView;

    @NotNull
    public final WeekWelfareAdapter adapter;

    public WeekWelfareHolder(@NotNull View itemView) {
        super(itemView);
        // 初始化控件
        headerBg = itemView.findViewById(R.id.view_header_bg);
        titleImage = itemView.findViewById(R.id.iv_title);
        recyclerView = itemView.findViewById(R.id.rv_list);
        // Each holder owns its adapter; refresh and the listener setters all act on this one.
        adapter = new WeekWelfareAdapter();

        // Two items per row, using the RecyclerView's own context.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        recyclerView.addItemDecoration(new WelfareSpacingDecoration());
        recyclerView.setAdapter(adapter);
    }

    @NotNull
    public final ImageView getTitleImage() {
        return this.titleImage;
    }

    /** Shows the adapter's items again once they have changed. */
    public final void refresh() {
        adapter.notifyDataSetChanged();
    }

    public final void setOnHomeMainItemClickListener(@NotNull MJTVModuleSelectListener clickListener) {
        // The adapter decides what happens when an item is clicked.
        adapter.setOnHomeMainItemClickListener(clickListener);
    }

    public final void setOnMainItemClickListener(@NotNull OnAdClickListener listener) {
        adapter.setOnMainItemClickListener(listener);
    }

    /**
     * Gives each grid item the same fixed margins.
     */
    public final class WelfareSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            // The default offsets are zero; left, right and top are then replaced, and bottom
            // stays 0.
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets 5dp on each side and 10dp above, so two items in a row sit 10dp
            // apart and the row edges get 5dp.
            outRect.left = DensityUtils.dp2px(5);
            outRect.right = DensityUtils.dp2px(5);
            outRect.top = DensityUtils.dp2px(10);
        }
    }

}
