/*
 * Supplies a vertical list of recommendation items: a LinearLayoutManager, a decoration that puts
 * a fixed 20 dp gap under each item, and holders that look up an image, a title and a description
 * view in the inflated child layout. bindItemView only casts the holder to that child type.
 */
package com.telvario.magic.ui.main.adapter.holder.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;

import app.util.DensityUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MoreRecommendAdapter extends HomeBaseAdapter {
    @NotNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than an adapter field, with attachToRoot false
        // so RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_more_recommend_adapter_child,parent,false);
        return new MoreRecommendChildHolder(view);
    }

    @NotNull
    @Override
    public RecyclerView.LayoutManager createLayoutManager(@Nullable Context context) {
        // A LinearLayoutManager built from a context alone lays items out vertically and
        // unreversed.
        return new LinearLayoutManager(context);
    }

    @NotNull
    @Override
    public RecyclerView.ItemDecoration createItemDecoration(@Nullable Context context) {
        return new BottomSpaceDecoration();
    }

    @Override
    public void bindItemView(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds for holders made by createItemViewHolder; any other holder type would
        // throw ClassCastException.
        MoreRecommendChildHolder holder = (MoreRecommendChildHolder) viewHolder;
    }

    //创建底部距离布局
    public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            // The base call zeroes outRect, so left, top and right stay 0 and only the bottom
            // receives space.
            super.getItemOffsets(outRect, view, parent, state);
            // Applied to every item including the last, so the list also ends with a 20 dp gap
            // below its final row.
            outRect.bottom = DensityUtils.dp2px(20);
        }
    }

    //创建item
    public final class MoreRecommendChildHolder extends HomeBaseAdapter.HomeBaseChildHolder {

        /**
         * The layout must hold iv_img as an ImageView and tv_title and tv_desc as TextViews, or
         * these typed lookups throw ClassCastException.
         */
        public MoreRecommendChildHolder(View itemView) {
            super(itemView);
            // The three views go into locals, so the holder keeps no field through which
            // bindItemView could reach them.
            ImageView image = itemView.findViewById(R.id.iv_img);
            TextView title = itemView.findViewById(R.id.tv_title);
            TextView desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
