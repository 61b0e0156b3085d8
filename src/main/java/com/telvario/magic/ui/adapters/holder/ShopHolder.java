/*
 * Binds a section with a title, two header layouts and a vertical list built by MageeShopAdapter.
 * Unlike the other sections, its items are HomeSectionBean entries rather than single section
 * items. The list is shared by reference with the adapter, so it is filled in place.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.HomeSectionBean;
import com.telvario.magic.ui.adapters.MageeShopAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class ShopHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public LinearLayout layoutOne;
    public LinearLayout layoutTwo;
    public MageeShopAdapter adapter;
    /**
     * Holds whole sections instead of single items, and is the same instance the adapter reads.
     */
    public List<HomeSectionBean> items = new ArrayList<>();

    public ShopHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.item_rv);
        titleView = itemView.findViewById(R.id.item_title);
        layoutOne = itemView.findViewById(R.id.section_title_ll);
        layoutTwo = itemView.findViewById(R.id.section_more_ll);
        adapter = new MageeShopAdapter(items);
        // A LinearLayoutManager with no orientation given lays the list out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setOnMainItemClickListener(OnAdClickListener listener) {
        this.adapter.setOnMainItemClickListener(listener);
    }
}
