/*
 * Outer holder for a home section that owns a nested RecyclerView driven by a HomeBaseAdapter
 * subclass. The constructor asks the adapter for its layout manager and its optional decoration,
 * then attaches the adapter. The setters forward data and listeners to it. The header views
 * (title, icon, subtitle, arrow and more icons) are exposed for the caller to fill.
 */
package com.telvario.magic.ui.main.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MJTVModuleDataModel;
import com.telvario.magic.bean.MJTVModuleListDataModel;

import java.util.List;

import app.listener2.MJTVModuleSelectListener;

import listener.OnAdClickListener;

public class HomeBaseHolder<T extends HomeBaseAdapter> extends RecyclerView.ViewHolder {
    /**
     * One adapter per holder, serving the nested list for the holder's lifetime.
     */
    public T adapter;
    public RecyclerView recyclerView;
    public TextView title;
    public ImageView icon;
    public TextView subtitle;
    public ImageView arrowIcon;
    public ImageView moreIcon;

    public HomeBaseHolder(@NonNull View itemView, T adapter) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(R.id.title);
        icon = itemView.findViewById(R.id.icon);
        LinearLayout components = itemView.findViewById(R.id.components);
        subtitle = itemView.findViewById(R.id.subtitle);
        arrowIcon = itemView.findViewById(R.id.arrowIcon);
        moreIcon = itemView.findViewById(R.id.moreIcon);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // The layout manager and decoration are set before setAdapter, and both get the
        // RecyclerView's context because the adapter's own context is still null here.
        this.recyclerView.setLayoutManager(adapter.createLayoutManager(recyclerView.getContext()));
        RecyclerView.ItemDecoration itemDecoration = adapter.createItemDecoration(recyclerView.getContext());
        if (itemDecoration != null) {
            this.recyclerView.addItemDecoration(itemDecoration);
        }
        this.recyclerView.setAdapter(adapter);
    }

    public T getAdapter() {
        return adapter;
    }

    public void setModules(List<MJTVModuleDataModel> modules) {
        // Stores the list and redraws the nested items at once.
        adapter.setModules(modules);
        adapter.notifyDataSetChanged();
    }

    public void setModuleList(MJTVModuleListDataModel moduleList) {
        // No redraw: moduleList is only handed to the click listener.
        adapter.setModuleList(moduleList);
    }

    public void setOnHomeMainItemClickListener(MJTVModuleSelectListener clickListener) {
        // Stored on the adapter, which reads it when a nested item is clicked.
        adapter.setOnHomeMainItemClickListener(clickListener);
    }

    public void setOnMainItemClickListener(OnAdClickListener listener) {
        adapter.setOnMainItemClickListener(listener);
    }
}
