/*
 * Adapter for the horizontal watch-history strip; each row view is sized to a fraction of the
 * screen width when its holder is created.
 */
package com.telvario.magic.mine.ui.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.mine.R;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import pl.droidsonroids.gif.GifImageView;

import listener.VideoRecordClickListener;

public class WatchHistoryAdapter extends RecyclerView.Adapter<WatchHistoryAdapter.WatchHistoryViewHolder> {

    @NonNull
    @Override
    public WatchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_watch_history, parent, false);
        return new WatchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WatchHistoryViewHolder holder, int position) {
    }

    public void setOnVideoRecordClickListener(VideoRecordClickListener listener) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class WatchHistoryViewHolder extends RecyclerView.ViewHolder {

        public WatchHistoryViewHolder(View itemView) {
            super(itemView);
            // The item width is the screen width divided by 2.8, so about 2.8 items fit across.
            // For example, a 1080px screen gives (int)(1080 / 2.8) = 385px per item.
            int imgWidth = (int) (ScreenUtils.getScreenWidth(itemView.getContext()) / 2.8F);//每个item的宽度
            DensityUtils.px2dp(imgWidth);
            // onCreateViewHolder inflates with the parent and attachToRoot false, so the item view
            // already holds layout params from the RecyclerView here. Only the width is fixed, and
            // the height is set to wrap content.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = imgWidth;//设置每个条目需手动显示的宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
            GifImageView coverView = itemView.findViewById(R.id.iv_img);
            TextView titleView = itemView.findViewById(R.id.tv_title);
            TextView recommendTagView = itemView.findViewById(R.id.tv_recommend_tag);
            ConstraintLayout layoutView = itemView.findViewById(R.id.view);
            itemView.setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        public void onItemClick(View v) {
        }
    }
}
