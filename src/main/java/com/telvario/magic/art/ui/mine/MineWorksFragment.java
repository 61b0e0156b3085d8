/*
 * Shows the works tab as a three-column grid. initData sets a GridLayoutManager with span 3, adds
 * the spacing decoration, and fills MineWorksAdapter with nine empty strings, which form three
 * full rows.
 */
package com.telvario.magic.art.ui.mine;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.art.R;
import com.telvario.magic.art.ui.mine.adapter.MineWorksAdapter;

import app.util.DensityUtils;

/**
 * <p> 我的作品。
 */
public class MineWorksFragment extends BaseViewFragment {

    public MineWorksAdapter worksAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        RecyclerView rvList = rootLayout.findViewById(R.id.rv_list);

        // The span of 3 here must match the divisor of 3 used in WorksSpacingDecoration, or its
        // row arithmetic will be wrong.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.addItemDecoration(new WorksSpacingDecoration());

        worksAdapter = new MineWorksAdapter();
        worksAdapter.addData("");
        worksAdapter.addData("");
        worksAdapter.addData("");
        worksAdapter.addData("");
        worksAdapter.addData("");
        worksAdapter.addData("");
        worksAdapter.addData("");
        worksAdapter.addData("");
        worksAdapter.addData("");
        rvList.setAdapter(worksAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_fragment_mine_works;
    }

    @Override
    public void finishRefresh() {

    }

    public class WorksSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            // 5dp on both sides of each cell gives a 10dp gap between neighbours and 5dp at the
            // grid edges.
            outRect.left = DensityUtils.dp2px(5.0F);
            outRect.right = DensityUtils.dp2px(5.0F);
            // With span 3, positions 0 to 2 make up the first row and get 13dp on top; every later
            // row gets 11dp.
            if (index == 0 || index == 1 || index == 2) {
                outRect.top = DensityUtils.dp2px(13.0F);
            } else {
                outRect.top = DensityUtils.dp2px(11.0F);
            }
            // Items in the last grid row get extra bottom spacing
            if (index / 3 == (parent.getAdapter().getItemCount() - 1) / 3) {
                // With the nine items above, (9 - 1) / 3 = 2, so positions 6, 7 and 8 match and
                // get 19dp; with seven items, only position 6 would match. This relies on
                // getAdapter() being set, which initData does before layout.
                outRect.bottom = DensityUtils.dp2px(19.0F);
            }
        }

    }

}
