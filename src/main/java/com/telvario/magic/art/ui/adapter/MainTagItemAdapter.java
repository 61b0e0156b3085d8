/*
 * Shows a list of recommended search labels, highlighting one row, and opens the search screen for
 * whichever label is tapped. onCreateViewHolder caches the parent's context, which both binding
 * (for colors) and the click handler (to start the search) use. Binding stores each row's position
 * as the view tag, and the click handler reads that tag back to find the label.
 */
package com.telvario.magic.art.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.SearchRecommendBean;
import com.telvario.magic.art.ui.home.SearchActivity;

import java.util.List;

import listener.DebouncedClickListener;

public class MainTagItemAdapter extends RecyclerView.Adapter<MainTagItemAdapter.ItemHolder> {

    public List<SearchRecommendBean.Label> labels;
    public Context context;

    /**
     * Index of the highlighted row. The row at this index gets the red title and a visible icon,
     * and every other row gets the grey title with the icon gone. Starts at the first label.
     */
    public int selectedPosition = 0;

    public MainTagItemAdapter(List<SearchRecommendBean.Label> labels) {
        this.labels = labels;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        SearchRecommendBean.Label label = labels.get(position);
        holder.titleView.setText(label.recommendName);
        if (position == selectedPosition) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.font_red));
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.font_333));
            holder.iconView.setVisibility(View.GONE);
        }
        // The click listener set in ItemHolder reads this tag to look up the label, so it is
        // refreshed on every bind as holders are recycled across positions.
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder and the click handler read this field rather than a
        // context passed to them.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.art_main_tag_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public ItemHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    int postion = (int) itemView.getTag();
                    SearchRecommendBean.Label label = labels.get(postion);
                    // Passes the label's name plus its first- and second-level categories, with
                    // the last argument left null.
                    SearchActivity.startWithCategories(context, label.recommendName, label.categoryFirst, label.categorySecond, null);
                }
            });
        }
    }
}
