/*
 * Shows season entries as selectable tabs, with one highlighted at a time. The list is handed in
 * at construction. The Context is captured when the adapter is attached to its RecyclerView, and
 * both view creation and binding read it. A tap stores the tapped position as selectedPosition and
 * rebinds every row, so the old highlight clears and the new one appears. The position is then
 * passed to the listener set through setOnAdapterItemClickListener.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.SearchProgramSeasonBean;

import app.util2.VideoTypeIcons;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

public class SearchSeasonItemAdapter extends RecyclerView.Adapter{
    /**
     * The caller's list is stored by reference, so later edits to it show after a notify call.
     */
    public List<SearchProgramSeasonBean> seasons;
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Index of the highlighted row; starting at 0 highlights the first season before any tap.
     */
    public int selectedPosition = 0;

    public SearchSeasonItemAdapter(List<SearchProgramSeasonBean> programSeaons) {
        this.seasons = programSeaons;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return seasons ==null?0:seasons.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Context is taken at attach time because onCreateViewHolder inflates with it and
        // RecyclerView attaches the adapter before creating any holder.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SearchProgramSeasonBean item = seasons.get(position);
        viewHolder.titleView.setText(item.groupName);
        if (selectedPosition == position) {
            //选中状态
            viewHolder.titleView.setBackgroundColor(context.getResources().getColor(R.color.c_202B54));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            //未选状态
            viewHolder.titleView.setBackgroundColor(context.getResources().getColor(R.color.cf5f5f5));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.c231815));
        }
        //设置图标
        if (!TextUtils.isEmpty(item.videoType)) {
            // A result of 0 is taken as no icon for that type and hides the view; an empty type
            // hides it too.
            int iconRes = VideoTypeIcons.getIcon(item.videoType);
            if (iconRes == 0) {
                viewHolder.iconView.setVisibility(View.GONE);
            } else {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageResource(iconRes);
            }
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
        }
        // The position captured here stays valid because every tap rebinds all rows, which
        // replaces these listeners.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                selectedPosition = position;
                // A full rebind is used because the previous selection is not kept anywhere, so
                // the old row cannot be targeted alone.
                notifyDataSetChanged();
                //条目点击事件
                if (itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.program_season_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 条目点击事件
     */
    public void setOnAdapterItemClickListener(OnItemClickListener listener){
        // Only one listener is held; each call replaces it, and null simply stops the click
        // forwarding.
        itemClickListener = listener;
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ImageView iconView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.anthology_name);
            iconView = itemView.findViewById(R.id.type_logo_img);
        }
    }

}
