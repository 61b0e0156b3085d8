/*
 * Holds a row with a nested list that scrolls sideways through MageeFunctionAdapter items built
 * from this holder's sectionItems list. setOnMainItemClickListener passes an OnAdClickListener
 * straight to that adapter, so item taps reach the caller. The holder keeps no listener of its
 * own.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MageeFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class NavigationHolder extends RecyclerView.ViewHolder {

    //Recyclerview
    public RecyclerView recyclerView;

    //Recyclerview适配器
    public MageeFunctionAdapter adapter;

    //Recyclerview数据
    public List<SectionItemBean> sectionItems = new ArrayList<>();

    /**
     * The context is used only for the layout manager; the adapter receives just the list.
     */
    public NavigationHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        //初始化Recyclerview适配器
        adapter = new MageeFunctionAdapter(sectionItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the nested items a single row that scrolls left and right.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 实现点击事件
     */
    public void setOnMainItemClickListener(OnAdClickListener onMainItemClickListener) {
        adapter.setOnMainItemClickListener(onMainItemClickListener);
    }
}
