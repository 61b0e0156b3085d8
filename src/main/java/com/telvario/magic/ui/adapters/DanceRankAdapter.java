/*
 * Lists the rank entries of a dance section by their province short name. When an item listener is
 * set, a debounced row tap is passed to it with the section, the entry and the position. Inflation
 * uses the context inherited from BaseLoadAdapter.
 */
package com.telvario.magic.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.DanceItemBean;
import com.telvario.magic.bean.DanceSectionBean;

import java.util.List;

import listener.DebouncedClickListener;

import app.listener2.DanceItemSelectListener;

import skin.SkinManager;

public class DanceRankAdapter extends BaseLoadAdapter {

    public List<DanceItemBean> items;

    public DanceItemSelectListener itemListener;
    public DanceSectionBean section;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items==null? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dance_rank, parent, false);
        SkinManager.getInstance().apply(view);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DanceItemBean item = items.get(position);
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        rankViewHolder.nameText.setText(item.provinceShortName);
        // The listener is checked at bind time, so a listener set later only takes effect for rows
        // bound after that.
        if(itemListener !=null){
            //item点击事件
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    itemListener.onDanceItemClick(section, item, position);
                }
            });
        }
    }

    public class RankViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText;

        public RankViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.rank_name);
        }
    }

}
