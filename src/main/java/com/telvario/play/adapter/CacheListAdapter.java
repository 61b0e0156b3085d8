/*
 * Shows a list of SelectWorksData items as rows with the item title, an episode label numbered
 * from the row position and an optional type icon, and reports row taps to an OnItemClickListener
 * by position. Rows are inflated with the Context captured in onAttachedToRecyclerView, so the
 * adapter must be attached before any row is created. Each bind stores the row's position as the
 * item view's tag, and the holder's click handler reads it back.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache2.Callback;
import app.cache2.VideoCacheEntity;
import app.cache2.VideoCacheStore;

import app.util2.VideoTypeIcons;

import com.telvario.play.R;
import com.telvario.play.entity.SelectWorksData;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

public class CacheListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference. getItemCount treats a null list as empty, so rows are bound only when the
     * list is non-null.
     */
    public List<SelectWorksData> items;
    public Context context;
    public OnItemClickListener onItemClickListener;

    public CacheListAdapter(List<SelectWorksData> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CacheItemHolder) {
            CacheItemHolder cacheHolder = (CacheItemHolder)holder;
            SelectWorksData bean = items.get(position);
            cacheHolder.videoNameView.setText(bean.title);
            // Episode numbers are 1-based: the row at position 0 is labelled as episode 1, and
            // position 4 as episode 5.
            cacheHolder.episodeNameView.setText("第" + (position + 1) + "集");
            // A result of 0 is treated as no icon, and the view is hidden with GONE so it takes no
            // space. Any other value is used as the drawable resource to show.
            int typeIcon = VideoTypeIcons.getIcon(bean.type);
            if(typeIcon == 0) {
                cacheHolder.vipIconView.setVisibility(View.GONE);
            } else {
                cacheHolder.vipIconView.setVisibility(View.VISIBLE);
                cacheHolder.vipIconView.setImageResource(typeIcon);
            }
            VideoCacheStore.Companion.getEntryByVideoId(bean.volcVid, new Callback<VideoCacheEntity>() {
                @Override
                public void onResult(VideoCacheEntity entity) {

                }
            });
            // Setting the tag on every bind keeps it current when a recycled view is reused for
            // another position.
            holder.itemView.setTag(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cache_list, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new CacheItemHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class CacheItemHolder extends RecyclerView.ViewHolder {

        public TextView episodeNameView;
        public ImageView vipIconView;
        public TextView videoNameView;

        public CacheItemHolder(View itemView) {
            super(itemView);
            episodeNameView = itemView.findViewById(R.id.tv_episode_name);
            vipIconView = itemView.findViewById(R.id.iv_vip_icon);
            ImageView downloadStateIconView = itemView.findViewById(R.id.iv_download_state_icon);
            videoNameView = itemView.findViewById(R.id.tv_video_name);
            // Taps arrive through onSafeClick. The listener field is read at click time, so a
            // listener set after the holder was built still receives clicks.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (onItemClickListener != null) {
                        // The tag is the Integer stored in onBindViewHolder, cast back to the
                        // row's position.
                        int pos = (int) itemView.getTag();
                        onItemClickListener.onItemClick(pos);
                    }
                }
            });
        }
    }
}
