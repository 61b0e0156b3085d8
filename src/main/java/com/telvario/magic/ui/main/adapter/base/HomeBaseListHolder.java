/*
 * Wires a HomeBaseAdapter subclass into a nested RecyclerView the same way HomeBaseHolder does,
 * but has no header views. It keeps its own copy of a section list and forwards listeners to the
 * adapter.
 */
package com.telvario.magic.ui.main.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.HomeSectionBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.MJTVModuleSelectListener;

import listener.OnAdClickListener;

public class HomeBaseListHolder<T extends HomeBaseAdapter> extends RecyclerView.ViewHolder {
    public T adapter;
    public RecyclerView recyclerView;
    /**
     * Owned by the holder and never replaced, only cleared and refilled.
     */
    public List<SectionItemBean> sections = new ArrayList<>();

    public HomeBaseListHolder(@NonNull View itemView, T adapter) {
        super(itemView);
        this.adapter = adapter;
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // The layout manager comes from the adapter and is set before setAdapter, using the
        // RecyclerView's context.
        this.recyclerView.setLayoutManager(adapter.createLayoutManager(recyclerView.getContext()));
        RecyclerView.ItemDecoration itemDecoration = adapter.createItemDecoration(recyclerView.getContext());
        if (itemDecoration != null) {
            this.recyclerView.addItemDecoration(itemDecoration);
        }
        this.recyclerView.setAdapter(adapter);
    }

    public void bindSection(HomeSectionBean homeSectionBean) {
    }

    public void setSections(List<SectionItemBean> list) {
        // Copies the caller's items, so later changes to that list do not show up here; a null
        // list throws at addAll.
        this.sections.clear();
        this.sections.addAll(list);
        // Redraws the nested list after the copy.
        adapter.notifyDataSetChanged();
    }

    public void setOnHomeMainItemClickListener(MJTVModuleSelectListener clickListener) {
        adapter.setOnHomeMainItemClickListener(clickListener);
    }

    public void setOnMainItemClickListener(OnAdClickListener listener) {
        adapter.setOnMainItemClickListener(listener);
    }
}
