/*
 * Shows category tabs from a list of PageIndices and highlights at most one of them, tracked by
 * selectedIndex. updateSelection maps an item position to the category whose range covers it and
 * moves the highlight. A tap on a tab reports that category's start index minus one to
 * OnCategoryClickListener. Row positions pass from bind to the click handler through the item
 * view's tag.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.play.R;
import com.telvario.play.entity.EducationSelectWorkBean;

import java.util.List;

public class EducationCategoryAdapter extends RecyclerView.Adapter<EducationCategoryAdapter.ItemHolder> {

    public Context context;
    public OnCategoryClickListener onCategoryClickListener;
    /**
     * -1 means no category is highlighted. No row position equals it, so every row binds as
     * unselected.
     */
    public int selectedIndex = -1;
    public List<EducationSelectWorkBean.PageIndices> pageIndices;

    public EducationCategoryAdapter(List<EducationSelectWorkBean.PageIndices> pageIndices) {
        this.pageIndices = pageIndices;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        EducationSelectWorkBean.PageIndices categoryBean = pageIndices.get(position);
        holder.nameView.setText(categoryBean.getName());
        // The selected tab gets white text on the blue shape, and the others get dark text on a
        // transparent background. Both branches run on every bind, so recycled views drop a stale
        // highlight.
        if(position == selectedIndex) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            holder.nameView.setBackgroundResource(R.drawable.shape_common_blue_bg);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.se_333333));
            holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is captured here and reused by onBindViewHolder to look up colors.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_education_category, parent, false);
        return new ItemHolder(view);
    }

    /**
     * Each category covers 21 positions, from startIndex - 1 through startIndex + 19; for example,
     * startIndex 21 covers positions 20 to 40. A match that is already selected is skipped. When
     * ranges overlap, the loop keeps going, so the last matching category in the list ends up
     * selected.
     */
    public void updateSelection(int position) {
        for(int i = 0; i < pageIndices.size(); i++) {
            EducationSelectWorkBean.PageIndices indices = pageIndices.get(i);
            int currentIndex = indices.getStartIndex();
            if(position >= currentIndex - 1 && position < currentIndex + 20) {
                if(i == selectedIndex) {
                    continue;
                }
                int lastSelectedIndex = selectedIndex;
                selectedIndex = i;
                // Both the old and the new row are rebound so the highlight moves. The old index
                // is -1 when nothing was selected before.
                notifyItemChanged(lastSelectedIndex);
                notifyItemChanged(selectedIndex);
            }
        }
    }

    @Override
    public int getItemCount() {
        return pageIndices == null ? 0 : pageIndices.size();
    }

    public void setOnItemClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(int startIndex);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category_item);
            itemView.setOnClickListener(v -> {
                // 处理点击事件
                int itemCount = (int) itemView.getTag();
                EducationSelectWorkBean.PageIndices pageIndices = EducationCategoryAdapter.this.pageIndices.get(itemCount);
                if (onCategoryClickListener != null) {
                    // For startIndex 21 the listener gets 20, which is the first position
                    // updateSelection maps back to this category.
                    onCategoryClickListener.onCategorySelected(pageIndices.getStartIndex() - 1);
                }
            });
        }
    }
}
