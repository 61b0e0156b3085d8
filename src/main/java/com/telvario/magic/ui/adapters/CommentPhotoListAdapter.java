/*
 * Shows a comment's photo URLs as grid cells, each loaded through ImageLoader2.loadCircleBorder,
 * and marks the first cell with a cover tag when coverMode is 2. The URL list is held by
 * reference, so the owner mutates it and then calls notifyDataSetChanged. Taps forward the
 * bind-time index to the item click listener.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

public class CommentPhotoListAdapter extends RecyclerView.Adapter {
    public List<String> photoUrls;
    public Context context;

    public OnItemClickListener itemClickListener;
    // 2: the first item is a video cover
    public int coverMode;

    public CommentPhotoListAdapter(Context context, List<String> photoUrls) {
        this.photoUrls = photoUrls;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_photo, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new PhotoViewHolder(view);
    }

    /**
     * The new mode shows only when rows are bound again.
     */
    public void setCoverMode(int mode) {
        this.coverMode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        // Only position 0 in mode 2 shows the tag; every other case hides it, so a recycled cell
        // never keeps a stale tag. In mode 2 with [cover, a, b], only the first cell is tagged; in
        // mode 1, none is.
        if (position == 0 && coverMode == 2) {
            viewHolder.coverTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.coverTag.setVisibility(View.GONE);
        }
        ImageLoader2.loadCircleBorder(context, viewHolder.photoView, photoUrls.get(position), 217, 217);
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    // The index is the bind-time position within photoUrls.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null URL list yields zero items.
        return photoUrls != null ? photoUrls.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView photoView;
        public AppCompatImageView coverTag;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.iv_photo);
            coverTag = view.findViewById(R.id.iv_cover);
        }
    }
}
