/*
 * Shows a grid of picked images with delete buttons and a trailing add tile while fewer than
 * maxCount images are present. Both kinds of cell come from one layout, and each bind toggles
 * visibility between the image and delete views and the add view. Deleting removes the entry
 * straight from the list held by the adapter. That is the same list object that setImages received
 * and getImages returns.
 */
package com.telvario.play.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.play.R;
import com.telvario.play.entity.UploadBean;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class UploadImgAdapter extends RecyclerView.Adapter<UploadImgAdapter.ImageViewHolder> {

    public List<UploadBean> images = new ArrayList<>();
    public OnAddClickListener addListener;
    /**
     * Upper limit on images; once reached, the add tile is no longer counted.
     */
    public int maxCount = 9;

    public void setImages(List<UploadBean> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        // With 3 images the count is 4 and position 3 is the add tile; with 9 images the count is
        // 9 and there is no add tile.
        if (images.size() < maxCount) {
            return images.size() + 1;
        }
        return images.size();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload_img, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // View type 1 is the add tile; it hides the image and delete views, which a recycled image
        // cell may have left visible.
        if (viewType == 1) {
            holder.imageView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.addView.setOnClickListener(view -> {
                if (addListener != null) {
                    addListener.onAddClick();
                }
            });
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);
            // Image cells only occupy positions below images.size(), so this index is always in
            // range.
            UploadBean uploadBean = images.get(position);
            ImageLoader2.loadPlaceholder(holder.imageView.getContext(), holder.imageView, uploadBean.getLocalPath());
            holder.deleteView.setOnClickListener(view -> onDeleteClicked(holder, view));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public final boolean isAddItem(int position) {
        // Both branches of the ternary yield images.size(), so the add tile is whatever position
        // follows the last image.
        return position == (images.size() == 0 ? 0 : images.size());
    }

    private void onDeleteClicked(ImageViewHolder holder, View view) {
        int adapterPosition = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer bound to a row, so there is nothing safe to
        // remove.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The row is removed from the list before the change is announced, so the item count
        // RecyclerView reads matches the list.
        images.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, images.size());
        notifyDataSetChanged();
    }

    public void setAddListener(OnAddClickListener listener) {
        this.addListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public List<UploadBean> getImages() {
        return images;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView addView;
        public ImageView imageView;
        public ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            deleteView = itemView.findViewById(R.id.iv_delete);
            addView = itemView.findViewById(R.id.iv_add);
        }

    }
}
