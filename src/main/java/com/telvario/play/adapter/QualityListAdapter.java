/*
 * Lists a fixed set of three playback qualities and reports the one the user taps. The list is
 * built in the constructor, the first row is flagged as recommended, and each inflated row passes
 * through the skin manager. A click reaches the outside OnQualitySelectedListener through a
 * debounced listener, which is attached at bind time only if a listener is already set.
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

import com.telvario.lib_player.source.Quality;
import com.telvario.play.R;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

import skin.SkinManager;

public class QualityListAdapter extends RecyclerView.Adapter {
    /**
     * Filled once in the constructor and never changed by this class, so getItemCount is 3.
     */
    public List<Quality> qualities;
    public Context context;
    public OnQualitySelectedListener itemClickListener;

    public QualityListAdapter() {
        qualities = new ArrayList<>();
        // The order matters: onBindViewHolder marks index 0 as the recommended entry, so the 720
        // entry carries the recommendation.
        qualities.add(new Quality(720, "高清"));
        qualities.add(new Quality(540, "标清"));
        qualities.add(new Quality(360, "流畅"));
    }

    @Override
    public int getItemCount() {
        return qualities == null ? 0 : qualities.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Needed by onCreateViewHolder for the inflater; attachment comes before any row is
        // created.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof QualityViewHolder) {
            QualityViewHolder qualityViewHolder = (QualityViewHolder) holder;
            qualityViewHolder.nameView.setText(qualities.get(position).getQualityDesc());
            // the first quality is the recommended one
            if (position == 0) {
                qualityViewHolder.recommendIcon.setVisibility(View.VISIBLE);
                qualityViewHolder.recommendText.setVisibility(View.VISIBLE);
            }else {
                qualityViewHolder.recommendIcon.setVisibility(View.GONE);
                qualityViewHolder.recommendText.setVisibility(View.GONE);
            }
            // The click handler is attached only while a listener is set. Rows bound before
            // setOnItemClickListener get no handler until they are bound again.
            if (null != itemClickListener) {
                holder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        // Uses the position captured when the row was bound. This holds because
                        // the list never changes after construction.
                        itemClickListener.onQualitySelected(qualities.get(position));
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quality_list, parent, false);
        // Applied to every newly inflated row, so the current skin covers rows made after the list
        // was first shown.
        SkinManager.getInstance().apply(view);
        return new QualityViewHolder(view);
    }

    public void setOnItemClickListener(OnQualitySelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView recommendIcon;
        public TextView recommendText;
        public QualityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_quality_name);
            recommendIcon = itemView.findViewById(R.id.iv_recommend_icon);
            recommendText = itemView.findViewById(R.id.tv_recommend_text);
        }
    }


    /**
     * Receives the Quality object of the tapped row, taken from the fixed list.
     */
    public interface OnQualitySelectedListener {
        void onQualitySelected(Quality quality);
    }

}
