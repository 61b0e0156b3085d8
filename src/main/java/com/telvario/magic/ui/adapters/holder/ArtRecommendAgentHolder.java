/*
 * Holds a titled section with a location label and a nested list that scrolls sideways through
 * ArtRecommendAdapter items built from this holder's sectionItems. It exposes two click paths.
 * setOnLocationClickListener attaches a plain click listener to the location text.
 * setOnMainItemClickListener hands an OnAdClickListener to the adapter for item taps.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.ArtRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class ArtRecommendAgentHolder extends RecyclerView.ViewHolder {


    //Recyclerview
    public RecyclerView recyclerView;

    //Recyclerview适配器
    public ArtRecommendAdapter adapter;

    /**
     * Exposed for the binder to fill; the holder itself never sets their text.
     */
    public TextView titleView;
    public TextView locationView;

    //Recyclerview数据
    public List<SectionItemBean> sectionItems = new ArrayList<>();

    public ArtRecommendAgentHolder(@NonNull View itemView, Context context) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        locationView = itemView.findViewById(R.id.location);
        // The nested list uses the recyclerAgent id, so the inflated item layout must define a
        // RecyclerView with that id or later calls on recyclerView fail.
        recyclerView = itemView.findViewById(R.id.recyclerAgent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //初始化Recyclerview适配器
        adapter = new ArtRecommendAdapter(sectionItems);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 实现点击事件
     */
    public void setOnLocationClickListener(View.OnClickListener onClickListener) {
        // Each call replaces the location view's previous listener, and passing null removes it.
        locationView.setOnClickListener(onClickListener);
    }

    /**
     * 实现点击事件
     */
    public void setOnMainItemClickListener(OnAdClickListener onMainItemClickListener) {
        adapter.setOnMainItemClickListener(onMainItemClickListener);
    }
}
