/*
 * Pages through a list of drawable resource ids as full-size welcome images in a RecyclerView.
 * onAttachedToRecyclerView must run before any bind or click, because it stores the context and
 * RecyclerView that both use. Tapping an image scrolls smoothly to the next one. Tapping the last
 * image instead notifies the listener set with setOnJumpBtnClickListener. Each page is passed
 * through SkinManager when it is inflated, so the current skin applies to it.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telvario.magic.R;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

public class WelcomeAdapter extends RecyclerView.Adapter {

    /**
     * Resource ids in display order, assigned directly by callers; while null the adapter reports
     * no items.
     */
    public List<Integer> imageIds;
    public Context context;
    public RecyclerView recyclerView;

    public OnItemClickListener jumpListener;

    public void setOnJumpBtnClickListener(OnItemClickListener listener) {
        jumpListener = listener;
    }

    @Override
    public int getItemCount() {
        return imageIds == null ? 0 : imageIds.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Set here rather than in a constructor, so context and recyclerView stay null until the
        // adapter is attached to a RecyclerView.
        context = recyclerView.getContext();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WelcomeViewHolder viewHolder = (WelcomeViewHolder) holder;
        ImageLoader2.loadResource(context, viewHolder.image, imageIds.get(position));
        Glide.with(context).load(imageIds.get(position)).apply(viewHolder.options).into(viewHolder.image);
        // The tap is handled in onSafeClick, which uses the position captured when this row was
        // bound.
        viewHolder.container.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // With 3 images, taps on positions 0 and 1 scroll to 1 and 2, and a tap on
                // position 2 calls the jump listener with 2; if no listener is set, that last tap
                // does nothing.
                if (position < imageIds.size() - 1) {
                    int next = position + 1;
                    recyclerView.smoothScrollToPosition(next);
                } else {
                    if (jumpListener != null) {
                        jumpListener.onItemClick(position);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView itself adds
        // the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_view_welcome, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new WelcomeViewHolder(view);
    }

    public class WelcomeViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;
        public ImageView image;
        public RequestOptions options;

        public WelcomeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
            // Each holder builds its own options: center-cropped, preferring RGB_565 (2 bytes per
            // pixel instead of 4 for ARGB_8888), resized to 750 by 1334, high priority, and cached
            // on disk as both source data and decoded result.
            options = new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565)
                    .override(750, 1334).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        }
    }

}
