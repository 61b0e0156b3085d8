/*
 * Shows a fixed single-choice list of four time-range labels with a check mark on the chosen one.
 * selectedIndex holds the choice. Both setSelectedIndex and a tap redraw only the old and the new
 * rows. A tap also reports the index to the OnTimeSortSelectListener, even when the tapped row was
 * already chosen.
 */
package com.telvario.magic.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

import listener.DebouncedClickListener;

public class TimeSortAdapter extends RecyclerView.Adapter {
    /**
     * Four labels; the listener receives an index into this array, not the label.
     */
    public String[] options = {"不限","一天内","一周内","半年内"};
    public int selectedIndex = 0;
    public OnTimeSortSelectListener listener;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        // Setting the current index again does nothing. Going from 0 to 2 redraws rows 0 and 2
        // only.
        if (selectedIndex != position) {
            // The old index is saved before it is overwritten so that its row can drop the
            // highlight.
            int lastest = selectedIndex;
            selectedIndex = position;
            notifyItemChanged(lastest);
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public int getItemCount() {
        return options == null? 0 : options.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.titleView.setText(options[position]);
        // The chosen row gets the c_202B54 text color and a visible check; others get c565656 and
        // no check.
        if (selectedIndex == position){
            holder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.c_202B54));
            holder.checkView.setVisibility(View.VISIBLE);
        }else {
            holder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.c565656));
            holder.checkView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Same logic as setSelectedIndex, kept inline for taps.
                if (selectedIndex != position){
                    int lastest = selectedIndex;
                    selectedIndex = position;
                    notifyItemChanged(lastest);
                    notifyItemChanged(selectedIndex);
                }
                // Called after the redraw and on every tap, including a repeat tap on the chosen
                // row.
                if (listener != null){
                    listener.onSelected(selectedIndex);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_sort_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ImageView checkView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.time_disc);
            checkView = itemView.findViewById(R.id.icon_selected);
        }
    }

    public void setOnTimeSortSelectListener(OnTimeSortSelectListener listener){
        this.listener = listener;
    }



    /**
     * 监听
     */
    public interface OnTimeSortSelectListener{
        /**
         * position is an index into options, from 0 to 3.
         */
        void onSelected(int position);
    }

}
