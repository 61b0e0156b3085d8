/*
 * Shows items inflated from item_home2_show in a three-column grid, spaced by the
 * GridSpacesItemDecoration defined here. ShowHolder2 extends RecyclerView.ViewHolder directly,
 * looks up its views as locals and sets a DebouncedClickListener on the whole item. That listener
 * reads the item position from the item's tag when the adapter's clickListener is set. The
 * decoration gives the first and last columns the home padding on their outer side and the spacing
 * on their inner side, and gives the middle column the spacing on both sides.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.view.RoundImageView;
import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DensityUtils;

import listener.DebouncedClickListener;

public class MageeShow2Adapter extends HomeBaseAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(context).inflate(R.layout.item_home2_show,parent,false);
        return new ShowHolder2(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShowHolder2 showHolder = (ShowHolder2) holder;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // This span count must match the 3 passed to GridSpacesItemDecoration, because the
        // decoration works out columns from its own spanCount.
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);

        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new GridSpacesItemDecoration(3, DensityUtils.dp2px(6.0F));
    }

    public class ShowHolder2 extends RecyclerView.ViewHolder{
        public ShowHolder2(@NonNull View itemView) {
            super(itemView);
            RoundImageView roundImage = itemView.findViewById(R.id.item_grid_navigation_icon);
            TextView moudleTitle = itemView.findViewById(R.id.item_interact_title);
            TextView moudleSubtitle = itemView.findViewById(R.id.item_find_subtitle);

            CircleImageView avatar = itemView.findViewById(R.id.item_find_avatar);
            TextView find_price = itemView.findViewById(R.id.item_find_price);
            ImageView clear = itemView.findViewById(R.id.item_module_a_tag2);
            ConstraintLayout layout = itemView.findViewById(R.id.item_season2_title_container);

            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (clickListener != null){
                        // The tag is unboxed straight to int, so it must be an Integer; a null tag
                        // or a tag of another type throws when the item is clicked.
                        int position = (int) itemView.getTag();
                    }
                }
            });
        }
    }

    public static class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount; // 每行的Span数量
        public int spacing; // 每个item之间的间距

        public GridSpacesItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The column is the adapter position modulo spanCount; with 3 spans, position 4 is
            // column 1 and gets the spacing on both sides. A view with no adapter position reports
            // -1, and -1 % 3 is -1 in Java, so it falls into the last branch.
            int column = position % spanCount;
            if (column == 0) {
                outRect.left = (int)parent.getContext().getResources().getDimension(R.dimen.home_padding_size);
                outRect.right = spacing;
            } else if (column == 1) {
                outRect.right = spacing;
                outRect.left = spacing;
            }else {
                outRect.right = (int)parent.getContext().getResources().getDimension(R.dimen.home_padding_size);
                outRect.left = spacing;
            }
        }

    }
}
