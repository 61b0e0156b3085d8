/*
 * Shows a program's episodes as numbered cells, shortened when there are more than ten.
 * setEpisodes keeps the full list in allEpisodes and, for long lists, puts only the first five and
 * last five into displayedEpisodes. onBindViewHolder turns a display position back into an episode
 * number, replaces the fifth cell with an overflow marker and marks the last cell. Episode taps
 * send the video's itemId to the GoodsClickListener, and the overflow tap sends the full list to
 * the SearchResultListener.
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

import callback.GoodsClickListener;
import callback.SearchResultListener;

import listener.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchEpisodeItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * At most ten entries: the whole list when it has ten or fewer, otherwise its first five and
     * last five.
     */
    private List<SearchVideoBean> displayedEpisodes = new ArrayList<>();
    private List<SearchVideoBean> allEpisodes = new ArrayList<>();

    GoodsClickListener itemClickListener;
    SearchResultListener moreClickListener;

    /**
     * A null or empty list is ignored. With 14 episodes the displayed entries are episodes 1–5 and
     * 10–14, while allEpisodes keeps all 14.
     */
    public void setEpisodes(List<SearchVideoBean> bannerBeans) {
        if (bannerBeans != null && bannerBeans.size() > 0) {
            displayedEpisodes.clear();
            if (bannerBeans.size() > 10) { //数量大于10 只显示前5个，和 后5个
                List<SearchVideoBean> subList = new ArrayList<>();
                subList.addAll(bannerBeans.subList(0, 5));
                subList.addAll(bannerBeans.subList(bannerBeans.size() - 5, bannerBeans.size()));
                displayedEpisodes.addAll(subList);
            } else {
                displayedEpisodes.addAll(bannerBeans);
            }
            allEpisodes.clear();
            allEpisodes.addAll(bannerBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return displayedEpisodes == null ? 0 : displayedEpisodes.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder myViewHolder = (EpisodeViewHolder) holder;
        SearchVideoBean videoBean = displayedEpisodes.get(position);
        // Positions 0–4 are the first five episodes in both the short and the long layout.
        if (position < 5) {
            //为>10并且为第五个 显示点点点， 单击返回当前集合上去
            if (allEpisodes.size() > 10 && position == 4) {
                // In the long layout the fifth cell, which would be episode 5, shows ··· and its
                // tap opens the full list instead of an episode.
                myViewHolder.indexText.setText("···");
                myViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (moreClickListener != null) {
                            moreClickListener.onSearchResult(allEpisodes);
                        }
                    }
                });
            } else {
                myViewHolder.indexText.setText(String.valueOf(position + 1));
                myViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onGoodsClick(videoBean.itemId);
                        }
                    }
                });
            }

        } else {
            //如果为后五个 按照总长 - 未数量 显示序号
            if (allEpisodes.size() > 10) {
                // Maps the last five positions back to episode numbers: size - 10 + (position - 5)
                // + 1 equals size - 9 + position, so with 14 episodes positions 5–9 show 10–14.
                myViewHolder.indexText.setText(String.valueOf(allEpisodes.size() - 9 + position));
            } else { //否则直接按照position显示
                // With ten or fewer episodes nothing is skipped, so position 5 is episode 6.
                myViewHolder.indexText.setText(String.valueOf(position + 1));
            }

            myViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onGoodsClick(videoBean.itemId);
                    }
                }
            });
        }


        // The last displayed cell shows last_mark in both layouts.
        if (displayedEpisodes.size() - 1 == position) {
            myViewHolder.lastMark.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.lastMark.setVisibility(View.GONE);
        }

        // Unlike the program card badge, a missing badge here is GONE and frees its space in the
        // cell.
        if (!TextUtils.isEmpty(videoBean.videoType)) {
            int resId = VideoTypeIcons.getIcon(videoBean.videoType);
            if (resId == 0) {
                myViewHolder.vipTag.setVisibility(View.GONE);
            } else {
                myViewHolder.vipTag.setVisibility(View.VISIBLE);
                myViewHolder.vipTag.setImageResource(resId);
            }
        } else {
            myViewHolder.vipTag.setVisibility(View.GONE);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the context saved in onAttachedToRecyclerView, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_program_episode, parent, false);
        return new EpisodeViewHolder(view);
    }


    public class EpisodeViewHolder extends RecyclerView.ViewHolder {

        TextView indexText, lastMark;
        ImageView vipTag;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index);
            lastMark = itemView.findViewById(R.id.last_mark);
            vipTag = itemView.findViewById(R.id.vip);
        }
    }


    /**
     * Read when a cell is tapped, not when it is bound, so it may be set at any time.
     */
    public void setOnAdapterItemClickListener(GoodsClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Also read at tap time; with none set, the overflow cell does nothing.
     */
    public void setOnMoreEpisodeClickListener(SearchResultListener onMoreClickListener) {
        this.moreClickListener = onMoreClickListener;
    }
}
