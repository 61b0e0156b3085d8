/*
 * Binds each string item to a row that holds a nested three-column grid. Each bind builds a fresh
 * MinePhotosChildAdapter filled with fixed labels. Row 0 gets three entries and hides its title.
 * Every later row shows the item as its title and gets five entries.
 */
package com.telvario.magic.art.ui.mine.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;

import app.util.DensityUtils;

/**
 * 我的相册Adapter
 */
public class MinePhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MinePhotosAdapter() {
        super(R.layout.art_item_mine_photo);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Recycled row views keep their decorations, so this check stops the offsets from stacking
        // up on each rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new PhotoItemDecoration());
        }
        MinePhotosChildAdapter childAdapter = new MinePhotosChildAdapter();
        // With BaseQuickAdapter's setGone(id, visible), true shows a view and false hides it. Row
        // 0 shows only the divider, and later rows show only the title.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.tv_title, false);
            helper.setGone(R.id.view_line, true);
            childAdapter.addData("音乐相册");
            childAdapter.addData("我的收藏");
            childAdapter.addData("所有相册");
        } else {
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.view_line, false);
            helper.setText(R.id.tv_title, item);
            childAdapter.addData("1月");
            childAdapter.addData("2月");
            childAdapter.addData("3月");
            childAdapter.addData("4月");
            childAdapter.addData("5月");
        }
        recyclerView.setAdapter(childAdapter);
    }

    /**
     * Each cell gets 5dp on the left and right, which gives 10dp between neighbours and 5dp at the
     * grid edges, plus 10dp under each cell.
     */
    private class PhotoItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = DensityUtils.dp2px(5.0F);
            outRect.right = DensityUtils.dp2px(5.0F);
            outRect.bottom = DensityUtils.dp2px(10.0F);
        }
    }
}
