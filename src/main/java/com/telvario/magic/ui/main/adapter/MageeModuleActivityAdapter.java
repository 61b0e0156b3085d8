/*
 * Shows module activity tiles in a two-column grid spaced by the common spacing decoration,
 * inflated from item_home2_module_activity. ModuleActivityHolder looks up the tile's views,
 * including GifImageView covers on the left and right, and keeps the divider as a field.
 * bindItemView casts the holder back to ModuleActivityHolder, so it must receive holders made by
 * createItemViewHolder.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomeCommonSpacesItemDecoration;

import pl.droidsonroids.gif.GifImageView;

public class MageeModuleActivityAdapter extends HomeBaseAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the adapter's context field, so that field must be set before
        // RecyclerView asks for holders.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home2_module_activity,parent,false);
        return new ModuleActivityHolder(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModuleActivityHolder activityHolder = (ModuleActivityHolder) holder;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Two spans in vertical orientation, so tiles pair up left and right, row by row.
        return new GridLayoutManager(context,2);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new HomeCommonSpacesItemDecoration();
    }

    public class ModuleActivityHolder extends HomeBaseAdapter.HomeBaseChildHolder{
        public View divider;
        public ModuleActivityHolder(@NonNull View itemView) {
            super(itemView);

            ConstraintLayout leftContainer = itemView.findViewById(R.id.item_season2_title_container);

            GifImageView leftIcon = itemView.findViewById(R.id.item_seasons2_cover);
            TextView title = itemView.findViewById(R.id.item_seasons2_title);
            TextView subTitle = itemView.findViewById(R.id.item_seasons2_amount);
            ImageView leftTag = itemView.findViewById(R.id.item_module_a_tag);
            GifImageView rightIcon = itemView.findViewById(R.id.item_seasons2_icon);
            TextView amount2 = itemView.findViewById(R.id.item_interact_card_title);
            ImageView rightTag = itemView.findViewById(R.id.item_module_a_tag2);

            // divider is stored in a public field so code holding the holder can reach it later;
            // the other views are looked up only into locals.
            divider = itemView.findViewById(R.id.item_seasons2_divider);
        }
    }
}
