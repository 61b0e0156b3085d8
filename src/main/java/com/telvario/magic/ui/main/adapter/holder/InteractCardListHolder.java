/*
 * Holder for a nested list of interaction cards. Its layout manager is supplied by a
 * MageeInteractCardAdapter created for each holder, and the listeners pass straight through to
 * that adapter.
 */
package com.telvario.magic.ui.main.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.HomeSectionBean;
import com.telvario.magic.ui.main.adapter.MageeInteractCardAdapter;

import java.util.ArrayList;
import java.util.List;

import app.listener2.MJTVModuleSelectListener;

import listener.OnAdClickListener;

public class InteractCardListHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public MageeInteractCardAdapter adapter;

    public InteractCardListHolder(View itemView) {
        super(itemView);
        new ArrayList<>();
        recyclerView = itemView.findViewById(R.id.rv_list);
        // Each holder gets its own adapter, so its data stays separate from other rows.
        adapter = new MageeInteractCardAdapter();
        // The adapter chooses the layout, set before setAdapter so the first layout pass uses it.
        recyclerView.setLayoutManager(adapter.createLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void bindSection(HomeSectionBean homeSectionBean) {

    }

    public void updateSections(List<SectionItemBean> list) {
        // Redraws the cards from the data the adapter already holds.
        adapter.notifyDataSetChanged();
    }

    public void setOnHomeMainItemClickListener(MJTVModuleSelectListener clickListener) {
        // Clicks on cards reach this listener through the adapter.
        adapter.setOnHomeMainItemClickListener(clickListener);
    }

    public void setOnMainItemClickListener(OnAdClickListener listener) {
        adapter.setOnMainItemClickListener(listener);
    }
}
