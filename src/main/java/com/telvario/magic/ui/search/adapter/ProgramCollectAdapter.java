/*
 * Shows search-result programs as cards, each with a cover image, name, description, optional
 * video-type badge, a horizontal season strip and a five-column episode grid. setPrograms replaces
 * the card list. onBindViewHolder resets the recycled holder's season state, fills its season list
 * and hands the selected season's videos to the episode adapter through bindEpisodes. Tapping a
 * season stores its index in the holder and reloads the episodes. An episode tap opens
 * VideoDetailActivity, the overflow cell opens EpisodeActivity with every episode, and the play
 * area forwards skipType and itemId to the listener from setOnPlayClickListener.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.SearchProgramBean;
import com.telvario.magic.bean.SearchProgramSeasonBean;
import com.telvario.magic.bean.SearchVideoBean;
import com.telvario.magic.ui.search.EpisodeActivity;
import com.telvario.play.ui.program.VideoDetailActivity;

import app.image.ImageLoader2;
import app.util2.VideoTypeIcons;

import callback.GoodsClickListener;
import callback.SearchResultListener;

import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProgramCollectAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the parent in onCreateViewHolder before the holder is built, because the holder's
     * layout managers and the click callbacks read it.
     */
    private Context context;
    private List<SearchProgramBean> datas = new ArrayList<>();
    OnAdClickListener listener;

    /**
     * Replaces the cards with the given programs; a null or empty list is ignored, so the earlier
     * cards stay on screen.
     */
    public void setPrograms(List<SearchProgramBean> bannerBeans) {
        if (bannerBeans != null && bannerBeans.size() > 0) {
            datas.clear();
            datas.addAll(bannerBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectViewHolder myViewHolder = (CollectViewHolder) holder;
        SearchProgramBean programBean = datas.get(position);
        // Without a URL the image is cleared, so a recycled card does not keep the previous
        // program's cover.
        if (!TextUtils.isEmpty(programBean.imageUrl)) {
            ImageLoader2.loadFit(context, myViewHolder.imageView, programBean.imageUrl, 373, 210);
        } else {
            myViewHolder.imageView.setImageDrawable(null);
        }
        myViewHolder.textView.setText(programBean.programName);
        myViewHolder.description.setText(programBean.description);
        // VideoTypeIcons gives 0 when the type has no badge; INVISIBLE rather than GONE keeps the
        // badge's space, so the card layout does not shift.
        if (!TextUtils.isEmpty(programBean.videoType)) {
            int resId = VideoTypeIcons.getIcon(programBean.videoType);
            if (resId == 0) {
                myViewHolder.vipTag.setVisibility(View.INVISIBLE);
            } else {
                myViewHolder.vipTag.setVisibility(View.VISIBLE);
                myViewHolder.vipTag.setImageResource(resId);
            }
        } else {
            myViewHolder.vipTag.setVisibility(View.INVISIBLE);
        }

        // The callback captures this holder and programBean, so a season tap affects only this
        // card: it records the tapped index and reloads that season's videos.
        myViewHolder.seasonAdapter.setOnAdapterItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                myViewHolder.selectedSeason = position;
                myViewHolder.bindEpisodes(programBean.groups);
            }
        });

        myViewHolder.episodeAdapter.setOnAdapterItemClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String itemId) {
                VideoDetailActivity.startActivity(context, itemId);
            }
        });

        // Holders are recycled, so the season choice returns to the first season before the new
        // program's seasons load; bindEpisodes relies on selectedSeason being a valid index into
        // groups.
        myViewHolder.selectedSeason = 0;
        myViewHolder.seasonAdapter.selectedPosition = 0;
        myViewHolder.seasonList.clear();
        // With no seasons the episode grid is hidden, and bindEpisodes below leaves the episode
        // adapter as it was.
        if (programBean.groups != null && programBean.groups.size() > 0) {
            myViewHolder.seasonList.addAll(programBean.groups);
            myViewHolder.episodeList.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.episodeList.setVisibility(View.GONE);
        }
        myViewHolder.seasonAdapter.notifyDataSetChanged();

        myViewHolder.episodeAdapter.setOnMoreEpisodeClickListener(new SearchResultListener() {
            @Override
            public void onSearchResult(List<SearchVideoBean> videoBeans) {
                EpisodeActivity.start(context, videoBeans);
            }
        });

        // The play click is attached only if a listener was set before this bind.
        if (listener != null) {
            myViewHolder.playLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    listener.onAdClick(programBean.skipType, programBean.itemId);
                }
            });
        }

        // Runs after selectedSeason is reset, so each fresh bind shows the first season's
        // episodes.
        myViewHolder.bindEpisodes(programBean.groups);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_program_collect, parent, false);
        return new CollectViewHolder(view);
    }


    /**
     * Holds one card's nested season and episode lists plus the index of the season currently
     * shown.
     */
    public class CollectViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView, description;
        RecyclerView seasonRecycler, episodeList;
        SearchSeasonItemAdapter seasonAdapter;
        SearchEpisodeItemAdapter episodeAdapter;
        List<SearchProgramSeasonBean> seasonList;
        LinearLayout playLayout;
        ImageView vipTag;
        public int selectedSeason = 0;


        public CollectViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.name);
            description = itemView.findViewById(R.id.description);
            seasonRecycler = itemView.findViewById(R.id.group_types);
            episodeList = itemView.findViewById(R.id.episodes);
            playLayout = itemView.findViewById(R.id.play);
            vipTag = itemView.findViewById(R.id.vip);

            seasonList = new ArrayList<>();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            seasonRecycler.setLayoutManager(layoutManager);
            episodeList.setLayoutManager(new GridLayoutManager(context, 5));
            seasonAdapter = new SearchSeasonItemAdapter(seasonList);
            episodeAdapter = new SearchEpisodeItemAdapter();
            new ProgramListAdapter();
            seasonRecycler.setAdapter(seasonAdapter);
            episodeList.setAdapter(episodeAdapter);
        }

        /**
         * Sends the videos of the season at selectedSeason to the episode adapter; after a tap on
         * the second season, selectedSeason is 1 and groups.get(1).videos is shown. A null or
         * empty groups list changes nothing.
         */
        void bindEpisodes(List<SearchProgramSeasonBean> groups) {
            if (groups != null && groups.size() > 0) {
                List<SearchVideoBean> videos = groups.get(selectedSeason).videos;
                episodeAdapter.setEpisodes(videos);
            }
        }
    }

    /**
     * Must be called before cards are bound, since onBindViewHolder checks the listener once per
     * bind.
     */
    public void setOnPlayClickListener(OnAdClickListener clickListener) {
        this.listener = clickListener;
    }
}
