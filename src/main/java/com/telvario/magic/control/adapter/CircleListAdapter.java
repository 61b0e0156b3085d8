package com.telvario.magic.control.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.telvario.magic.R;

import app.util.DensityUtils;

/**
 * The pictures of a CircleList: one per item (see GridAdapter for an item's picture), endless when
 * isLoop; each item view carries its item's index under R.id.position.
 */
public class CircleListAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    /** An item's side, in dp. */
    private static final int ITEM_DP = 80;

    private final JSONArray list;
    private final boolean isLoop;
    private final int shape;
    private final String placeholderColor;

    public CircleListAdapter(JSONArray list, boolean isLoop, int shape, String placeholderColor) {
        this.list = list;
        this.isLoop = isLoop;
        this.shape = shape;
        this.placeholderColor = placeholderColor;
    }

    @NonNull
    @Override
    public GridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int side = DensityUtils.dp2px(ITEM_DP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        return new GridAdapter.ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull GridAdapter.ViewHolder holder, int position) {
        int index = position % list.size();
        holder.imageView.setTag(R.id.position, index);
        GridAdapter.show(holder.imageView, list.getJSONObject(index), shape, placeholderColor);
    }

    @Override
    public int getItemCount() {
        return isLoop && !list.isEmpty() ? Integer.MAX_VALUE : list.size();
    }
}
