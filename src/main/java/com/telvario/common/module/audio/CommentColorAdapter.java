/*
 * Shows a row of color swatches built from a list of color strings and draws a check image on the
 * item at selectedPosition. A tap only reports the color and position to the OnColorClickListener.
 * The check mark moves only when the caller invokes setSelectedPosition, which rebinds every item.
 */
package com.telvario.common.module.audio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.R;

import app.util.ColorUtils;

import java.util.List;

public class CommentColorAdapter extends RecyclerView.Adapter<CommentColorAdapter.ColorViewHolder> {


    /**
     * -1 means no selection, so no item shows the check image.
     */
    public int selectedPosition = -1;
    public List<String> colors;

    public CommentColorAdapter(List<String> colors) {
        this.colors = colors;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        holder.colorView.setBackgroundColor(ColorUtils.parseColor(colors.get(position)));
        if (selectedPosition == position) {
            holder.chooseImage.setVisibility(View.VISIBLE);
        } else {
            holder.chooseImage.setVisibility(View.GONE);
        }
        // The click uses the position captured when this item was bound.
        holder.rootLayout.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * Does not change selectedPosition itself; the listener has to call setSelectedPosition for
     * the check mark to move.
     */
    private void onItemClick(int position, View v) {
        if (this.colorClickListener != null) {
            colorClickListener.onColorClick(colors.get(position), position);
        }
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the width and height set on the layout root in XML are
        // not applied.
        return new ColorViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_comment_color, null));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every item is what hides the old check image and shows the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // colors must not be null.
        return colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView chooseImage;
        public View colorView;
        public ConstraintLayout rootLayout;

        public ColorViewHolder(View itemView) {
            super(itemView);
            chooseImage = itemView.findViewById(R.id.iv_choose);
            colorView = itemView.findViewById(R.id.view_color);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

    public interface OnColorClickListener {
        void onColorClick(String color, int position);
    }

    public OnColorClickListener colorClickListener;

    public void setOnColorClickListener(OnColorClickListener listener) {
        this.colorClickListener = listener;
    }
}
