/*
 * Shows a plain list of city names and reports the tapped name to an optional
 * OnFilterSelectListener. The caller assigns the public items list and the listener directly. The
 * item count and every bind read items, so items must be set before the list is laid out.
 */
package com.telvario.magic.art.ui.helper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;

import java.util.List;

public class CityFilterAdapter extends RecyclerView.Adapter<CityFilterAdapter.FilterViewHolder> {

    public List<String> items;
    public OnFilterSelectListener itemClickListener;

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.art_item_filter_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position));
        // The lambda captures the position from this bind. notifyItemClicked looks the name up in
        // items again at click time, so it reports whatever string sits at that index then.
        holder.itemView.setOnClickListener(v -> notifyItemClicked(position, v));
    }

    private void notifyItemClicked(int position, View view) {
        if (itemClickListener != null) {
            // With no listener set, the click does nothing.
            itemClickListener.onFilterSelected(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_filter_name);
        }
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(String city);
    }
}
