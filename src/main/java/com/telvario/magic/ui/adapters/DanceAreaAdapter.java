/*
 * Lays out area name chips plus one extra control row that either expands or collapses the list.
 * getItemCount and getItemViewType together decide how many rows exist and which one is the
 * control, from the area count and the expanded flag; onCreateViewHolder and onBindViewHolder then
 * build and fill each row by that type. Tapping an area marks it selected, refreshes the old and
 * new rows, and reports its province and item ids to the listener. Tapping the expand or collapse
 * row flips expanded and redraws the whole list.
 */
package com.telvario.magic.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.DanceItemBean;

import java.util.List;

import skin.SkinManager;

public class DanceAreaAdapter extends BaseLoadAdapter {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EXPAND= 2;//展开
    private static final int TYPE_COLLAPSE = 3;//收起

    public List<DanceItemBean.AreaBean> items;
    public int selectedPosition = 0;
    public OnAreaClickListener itemClickListener;
    /**
     * Only changes the row count when there are four or more areas; with fewer, every area is
     * already shown.
     */
    public boolean expanded;

    @Override
    public int getItemCount() {
        if(items==null){
            return 0;
        }
        int size;
        if(items.size()<4){
            // Fewer than four areas: all areas plus one expand row, so 3 areas give 4 rows.
            size = items.size() + 1;//比实际大小多一个展开按钮
        }else{
            // Four or more areas: expanded shows every area plus a collapse row, so 6 areas give 7
            // rows; collapsed shows exactly 4 rows, three areas and an expand row.
            size = expanded ? items.size()+1 : 4;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with getItemCount. With 6 areas collapsed, positions 0 to 2 are areas
        // and 3 is expand; expanded, positions 0 to 5 are areas and 6 is collapse.
        if(items.size()<4){
            return position==items.size() ? TYPE_EXPAND : TYPE_ITEM;
        }else{
            if(expanded){
                return position==items.size() ? TYPE_COLLAPSE : TYPE_ITEM;
            }else {
                return position<3 ? TYPE_ITEM : TYPE_EXPAND;
            }
        }
    }

    /**
     * 设置是否展开全部大区
     * @param expanded 大区数量大于3时有效
     */
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
        // A full refresh is needed because both the row count and the type of the last row change.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos){
        int last = selectedPosition;
        // Passing the current position does nothing, so tapping the already selected area redraws
        // no rows.
        if(last!=pos){
            selectedPosition = pos;
            // Both the old and the new row are rebound so the old one loses the selected
            // background and the new one gains it.
            notifyItemChanged(last);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position)== TYPE_ITEM) {
            // Only reached for area rows, whose position getItemViewType always keeps below
            // items.size().
            DanceItemBean.AreaBean area = items.get(position);
            AreaViewHolder viewHolder = (AreaViewHolder) holder;
            viewHolder.nameText.setText(area.provinceShortName);
            // Both backgrounds are set explicitly because a recycled holder may still carry the
            // other one.
            if(position==selectedPosition){
                viewHolder.nameText.setBackgroundResource(R.drawable.selected_bg);
            }else {
                viewHolder.nameText.setBackgroundResource(R.drawable.unselected_bg);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected position is updated before the listener is called.
                    setSelectedPosition(position);
                    //选中 通知数据更新
                    if(itemClickListener!=null){
                        itemClickListener.onAreaClick(area.provinceId, area.itemId);
                    }
                }
            });
        }else if (getItemViewType(position)==TYPE_EXPAND) {//展开
            ExpandViewHolder viewHolder = (ExpandViewHolder) holder;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setExpanded(true);
                }
            });
        } else if (getItemViewType(position)==TYPE_COLLAPSE) {//收起
            AreaViewHolder viewHolder = (AreaViewHolder) holder;
            // Collapse rows reuse the area layout but have their own view type, so this text size
            // and background stay within collapse rows in the recycle pool.
            viewHolder.nameText.setText("收起");
            viewHolder.nameText.setTextSize(14);
            viewHolder.nameText.setBackgroundResource(R.drawable.collapse_bg);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setExpanded(false);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==TYPE_ITEM){
            View view = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false);
            SkinManager.getInstance().apply(view);
            return new AreaViewHolder(view);
        }else if(viewType==TYPE_EXPAND){//展开
            View view = LayoutInflater.from(context).inflate(R.layout.item_area_expand, parent, false);
            SkinManager.getInstance().apply(view);
            return new ExpandViewHolder(view);
        }else if(viewType==TYPE_COLLAPSE){//收起
            View view = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false);
            SkinManager.getInstance().apply(view);
            return new AreaViewHolder(view);
        }else {
            // Any other view type gets an empty placeholder view; getItemViewType only returns the
            // three known types.
            return new BaseHolder(new View(context));
        }
    }

    public void setOnItemClickListener(OnAreaClickListener listener){
        itemClickListener = listener;
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public AreaViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
        }
    }

    public class ExpandViewHolder extends RecyclerView.ViewHolder {
        public ExpandViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnAreaClickListener {
        void onAreaClick(String provinceId, String itemId);
    }
}
