/*
 * Shows a vertical list of album sections. initData attaches a linear layout manager, the spacing
 * decoration, and a MinePhotosAdapter seeded with five strings: an empty one followed by four year
 * labels.
 */
package com.telvario.magic.art.ui.mine;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.art.R;
import com.telvario.magic.art.ui.mine.adapter.MinePhotosAdapter;

import app.util.DensityUtils;

/**
 * <p> 我的相册。
 */
public class MinePhotosFragment extends BaseViewFragment {

    public MinePhotosAdapter photosAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        RecyclerView rvList = rootLayout.findViewById(R.id.rv_list);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new PhotosSpacingDecoration());

        photosAdapter = new MinePhotosAdapter();
        photosAdapter.addData("");
        photosAdapter.addData("2021");
        photosAdapter.addData("2020");
        photosAdapter.addData("2019");
        photosAdapter.addData("2018");
        rvList.setAdapter(photosAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_fragment_mine_photos;
    }

    @Override
    public void finishRefresh() {

    }

    public class PhotosSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            // Only the first two rows get top spacing: 11dp for position 0 and 12dp for position
            // 1. Later rows, and a view with no adapter position (NO_POSITION, -1), get no offset.
            if (index == 0) {
                outRect.top = DensityUtils.dp2px(11.0F);
            } else if (index == 1) {
                outRect.top = DensityUtils.dp2px(12.0F);
            }
        }

    }

}
