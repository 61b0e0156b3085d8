/*
 * Shows a strip of episode titles, with the selected entry highlighted by a wider title and a
 * visible divider bar. A connecting indicator is shown after every episode except the last. The
 * context is taken when the adapter is attached to a RecyclerView, and onCreateViewHolder inflates
 * with it, so the adapter must be attached before rows are created. Taps report the row position
 * and its catalog title through the episode listener when one is set at bind time.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.CatalogBean;

import java.util.List;

public class EpisodesAdapter extends RecyclerView.Adapter {

    public List<CatalogBean> episodes;
    /**
     * Defaults to 0, so the first episode is highlighted until the caller changes it; nothing in
     * this class refreshes rows when it changes.
     */
    public int selectedPosition;
    public Context context;
    public OnEpisodeClickListener episodeListener;
    public EpisodesAdapter(){
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof EpisodeViewHolder){
            EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
            if(position == selectedPosition){
                // Stretches the title horizontally by 10 percent. The other branch resets recycled
                // rows with 1.0 and INVISIBLE, and INVISIBLE keeps the bar's space so titles do
                // not shift.
                episodeViewHolder.titleText.setScaleX(1.1f);
                episodeViewHolder.dividerView.setVisibility(View.VISIBLE);
            }else {
                episodeViewHolder.titleText.setScaleX(1.0f);
                episodeViewHolder.dividerView.setVisibility(View.INVISIBLE);
            }
            episodeViewHolder.titleText.setText(episodes.get(position).catalog);
            // With 5 episodes only position 4 hides its indicator, using GONE so it takes no
            // space.
            if(position==episodes.size()-1){
                //最后一个item隐藏集数指示条
                episodeViewHolder.indicatorView.setVisibility(View.GONE);
            }else {
                episodeViewHolder.indicatorView.setVisibility(View.VISIBLE);
            }
            if(episodeListener!=null){
                episodeViewHolder.itemView.setOnClickListener((v)-> onEpisodeClick(position, v));
            }
        }
    }

    private void onEpisodeClick(final int position, View view){
        // Reads the title at click time from the current list, using the position captured when
        // the row was bound.
        episodeListener.onEpisodeSelected(position, episodes.get(position).catalog);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_episode, parent, false);
        return new EpisodeViewHolder(view);
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder{

        public View indicatorView;

        public TextView titleText;

        public View dividerView;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            indicatorView = itemView.findViewById(R.id.line);
            titleText = itemView.findViewById(R.id.episode_title);
            dividerView = itemView.findViewById(R.id.line_bar);
        }
    }

    public void setEpisodesOnClickListener(OnEpisodeClickListener listener){
        episodeListener = listener;
    }


    public interface OnEpisodeClickListener {
        void onEpisodeSelected(final int position, String title);
    }
}
