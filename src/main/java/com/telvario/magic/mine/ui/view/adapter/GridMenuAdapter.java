/*
 * Feeds a grid of menu cells from a list of MineServiceView.MenuItem and reports each tap by the
 * tapped item's title. Each bind stores the position as the item view's tag, and the holder's
 * click handler reads that tag back to find the item. An item with an empty title becomes a blank
 * cell that keeps its space and ignores taps. messageCountText, when set, shows as a count on the
 * single item whose title matches the message-centre string.
 */
package com.telvario.magic.mine.ui.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.view.MineServiceView;

import java.util.List;

public class GridMenuAdapter extends RecyclerView.Adapter<GridMenuAdapter.GridMenuViewHolder> {
    public List<MineServiceView.MenuItem> items;
    public OnMenuClickListener listener;
    /**
     * Count text for the message item. Only onBindViewHolder reads it, so a new value shows when
     * cells are next bound.
     */
    public String messageCountText;

    public GridMenuAdapter(List<MineServiceView.MenuItem> list, OnMenuClickListener listener) {
        this.items = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GridMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_grid_menu, parent, false);
        return new GridMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridMenuViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the placeholder's space, so the other grid cells stay
        // in place.
        if (TextUtils.isEmpty(items.get(position).title)) {
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.numView.setVisibility(View.INVISIBLE);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.nameView.setText(items.get(position).title);
            holder.iconView.setImageResource(items.get(position).iconRes);
            // Only the item with exactly this title shows a count, and only while messageCountText
            // is non-empty. Every other cell hides its count view, which also clears a count left
            // on a recycled holder.
            if ("消息中心".equals(items.get(position).title) && !TextUtils.isEmpty(messageCountText)) {
                holder.numView.setVisibility(View.VISIBLE);
                holder.numView.setText(messageCountText);
            } else {
                holder.numView.setVisibility(View.INVISIBLE);
            }
        }
        // onItemClick reads this tag. It is rewritten on each bind, so a recycled holder reports
        // its current item.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class GridMenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView numView;

        public GridMenuViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            numView = itemView.findViewById(R.id.tv_num);
            itemView.setOnClickListener(v -> {
                onItemClick(v);
            });

        }

        /**
         * Does nothing without a listener or for a blank cell. Otherwise it passes the item's
         * title, which OnMenuClickListener receives as its tag.
         */
        private void onItemClick(View v) {
            if (listener != null) {
                int position = (int) v.getTag();
                if (!TextUtils.isEmpty(items.get(position).title)) {
                    listener.onMenuClick(items.get(position).title);
                }
            }
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(String tag);
    }
}
