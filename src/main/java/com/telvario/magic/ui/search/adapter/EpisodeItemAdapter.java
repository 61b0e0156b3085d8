/*
 * Shows a list of numbered episode cells, marks the last one and shows a type icon resolved from
 * the video type. Taps are reported through a GoodsClickListener with the video's item id. The
 * context is taken in onAttachedToRecyclerView, which RecyclerView calls before it creates
 * holders, and onCreateViewHolder inflates with it. setEpisodes replaces the list and refreshes
 * every cell.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.SearchVideoBean;

import app.util2.VideoTypeIcons;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

import callback.GoodsClickListener;

/**
 * 剧集列表 adapter
 */
public class EpisodeItemAdapter extends RecyclerView.Adapter {

    public List<SearchVideoBean> episodes = new ArrayList<>();

    /**
     * Set on attach rather than on holder creation; onCreateViewHolder depends on it already being
     * non-null.
     */
    public Context context;
    /**
     * item的点击监听接口
     */
    public GoodsClickListener itemClickListener;

    public void setEpisodes(List<SearchVideoBean> episodes) {
        // Null or empty input returns without any change, so the previous episodes remain.
        if (episodes == null || episodes.size() <= 0){
            return;
        }

        this.episodes.clear();
        this.episodes.addAll(episodes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;

        SearchVideoBean video = episodes.get(position);
        // Numbers are one-based from the adapter position: position 0 shows 1, position 9 shows
        // 10.
        viewHolder.indexText.setText(String.valueOf(position + 1));

        // 设置点击事件
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener field is read when the click happens, so
                // setOnAdapterItemClickListener can be called after binding; with no listener set,
                // a tap does nothing.
                if (itemClickListener != null){
                    itemClickListener.onGoodsClick(video.itemId);
                }
            }
        });

        // Only the final episode shows the end mark; every other cell hides it with GONE.
        if ((episodes.size() - 1) == position){
            viewHolder.endMarkView.setVisibility(View.VISIBLE);

        } else {
            viewHolder.endMarkView.setVisibility(View.GONE);
        }

        // 根据视频类型显示对应的图标
        if (!TextUtils.isEmpty(video.videoType)){
            // A result of 0 is treated as no icon. INVISIBLE, unlike GONE, keeps the icon's space
            // in the layout, and the same applies when the type is empty.
            int iconRes = VideoTypeIcons.getIcon(video.videoType);
            if (iconRes == 0) {
                viewHolder.typeIcon.setVisibility(View.INVISIBLE);

            }else {
                viewHolder.typeIcon.setVisibility(View.VISIBLE);
                viewHolder.typeIcon.setImageResource(iconRes);
            }
        }else {
            viewHolder.typeIcon.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the context saved on attach rather than the parent's, which works because attach
        // always comes before holder creation.
        View view = LayoutInflater.from(context).inflate(R.layout.item_episode_number, parent, false);
        return new EpisodeViewHolder(view);
    }

    public void setOnAdapterItemClickListener(GoodsClickListener listener) {
        this.itemClickListener = listener;
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public TextView indexText;
        public TextView endMarkView;
        public ImageView typeIcon;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.tv_episode);
            endMarkView = itemView.findViewById(R.id.tv_end_mark);
            typeIcon = itemView.findViewById(R.id.iv_type_icon);
        }
    }
}
