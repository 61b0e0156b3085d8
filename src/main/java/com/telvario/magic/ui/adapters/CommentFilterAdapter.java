/*
 * Shows comment filter tags as tappable labels, with exactly one highlighted at selectedPosition,
 * which starts on the first tag. A tap moves the highlight and rebinds every row so the old and
 * new rows are both restyled. The tap then reports the bound position to the item click listener.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.CommentListBean;

import java.util.List;

import listener.OnItemClickListener;

import skin.SkinManager;

public class CommentFilterAdapter extends RecyclerView.Adapter {

    public List<CommentListBean.TagBean> tags;
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * With an empty tag list no row matches this index, so nothing is highlighted.
     */
    public int selectedPosition = 0;

    public CommentFilterAdapter(Context context, List<CommentListBean.TagBean> tags) {
        this.tags = tags;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_filter, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentListBean.TagBean tag = tags.get(position);
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        StringBuilder builder = new StringBuilder();
        builder.append(tag.name);
        // A non-zero count is appended directly after the name with no separator: name "Good" with
        // count 12 shows "Good12", and with count 0 shows "Good".
        if (tag.count != 0) {
            builder.append(tag.count);
        }
        viewHolder.tagText.setText(builder.toString());

        // The highlight is compared against the holder's current adapter position, not against the
        // position passed to this bind.
        if (holder.getAdapterPosition() == selectedPosition) {
            updateTagStyle(viewHolder, true);
        } else {
            updateTagStyle(viewHolder, false);
        }
        viewHolder.itemView.setOnClickListener((view) -> onTagClick(holder, position, view));
    }

    private void onTagClick(RecyclerView.ViewHolder holder, int position, View view) {
        // The highlight uses the adapter position at tap time, while the listener below gets the
        // bind-time position.
        selectedPosition = holder.getAdapterPosition();
        // A full rebind is used so the previously highlighted row also loses its selected style.
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    public final void updateTagStyle(FilterViewHolder holder, boolean selected) {
        if (selected) {
            // Each branch sets both the text color and the background, so a recycled row is fully
            // restyled either way.
            holder.tagText.setTextColor(context.getResources().getColor(R.color.cF8F7F9));
            holder.tagText.setBackgroundResource(R.drawable.bg_comment_selected);
        } else {
            holder.tagText.setTextColor(context.getResources().getColor(R.color.c666666));
            holder.tagText.setBackgroundResource(R.drawable.bg_comment_not_select);
        }
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }


    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tagText;

        public FilterViewHolder(View view) {
            super(view);
            tagText = view.findViewById(R.id.tv_comment_tag);
        }
    }
}
