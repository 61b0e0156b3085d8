/*
 * Displays interaction entries, each a round avatar with a title, in a two-column grid spaced by
 * the common spacing decoration. createItemViewHolder inflates item_home2_interact, and
 * InteractHolder keeps the avatar and title views.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.view.RoundImageView;
import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomeCommonSpacesItemDecoration;

public class MageeInteractAdapter extends HomeBaseAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home2_interact,parent,false);
        return new InteractHolder(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        InteractHolder interactHolder = (InteractHolder) holder;
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Two spans in the default vertical orientation, so items fill rows of two and the list
        // scrolls vertically.
        return new GridLayoutManager(context,2);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new HomeCommonSpacesItemDecoration();
    }

    public class InteractHolder extends HomeBaseAdapter.HomeBaseChildHolder{

        public TextView title;
        public RoundImageView avatar;
        public InteractHolder(@NonNull View itemView) {
            super(itemView);
            // avatar is typed as RoundImageView, so the view with this id must be of that class,
            // or the assignment throws ClassCastException.
            avatar = itemView.findViewById(R.id.item_interact_avatar);
            title = itemView.findViewById(R.id.item_interact_title);
        }
    }
}
