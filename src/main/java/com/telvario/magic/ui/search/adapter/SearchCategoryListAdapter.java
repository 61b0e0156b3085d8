/*
 * Shows search categories as text labels, coloring the selected one with colorPrimary and the rest
 * with choice_text_normal. selectedPosition changes through selectPosition or a tap, and each
 * change rebinds only the old and new items so just those two recolor. A tap then reports its
 * position to the listener.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.SearchCategoryBean;

import listener.OnItemClickListener;

import java.util.List;

public class SearchCategoryListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list itself is kept, not copied, so later changes to it show after a notify
     * call.
     */
    private List<SearchCategoryBean> datas;
    OnItemClickListener categoryClickListener;
    /**
     * Starts at 0, so the first category shows as selected before any tap.
     */
    int selectedPosition = 0;

    public SearchCategoryListAdapter(List<SearchCategoryBean> datas) {
        this.datas = datas;
    }

    /**
     * Selecting the current position does nothing; moving from 0 to 3 rebinds items 3 and 0. The
     * listener is not called.
     */
    public void selectPosition(int position) {
        if (selectedPosition != position) {
            int lastPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(position);
            notifyItemChanged(lastPosition);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CategoryViewHolder myViewHolder = (CategoryViewHolder) holder;
        myViewHolder.textView.setText(datas.get(position).getSearchName());

        if (selectedPosition == position) {
            myViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            myViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.choice_text_normal));
        }

        // Taps work only if the listener was set before this bind; the listener is called even
        // when the tapped item was already selected.
        if (categoryClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedPosition != position) {
                        int lastPosition = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(lastPosition);
                        notifyItemChanged(selectedPosition);
                    }
                    categoryClickListener.onItemClick(position);
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for ContextCompat.getColor in onBindViewHolder.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_category, parent, false);
        return new CategoryViewHolder(view);
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.category);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.categoryClickListener = listener;
    }
}
