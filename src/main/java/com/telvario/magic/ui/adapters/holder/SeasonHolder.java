/*
 * Binds a section with a title, a header layout and a horizontal strip of seasons.
 * MageeSeasonAdapter is built over this holder's items list, so callers fill that list in place
 * and then notify the adapter. Clicks are handed through to the adapter via
 * setOnMainItemClickListener.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MageeSeasonAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class SeasonHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public MageeSeasonAdapter adapter;
    public List<SectionItemBean> items = new ArrayList<>();
    public LinearLayout layout;
    public ConstraintLayout container;

    public SeasonHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.item_rv);
        titleView = itemView.findViewById(R.id.item_title);
        layout = itemView.findViewById(R.id.section_ll);
        container = itemView.findViewById(R.id.content_layout);
        adapter = new MageeSeasonAdapter(items);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The constructor alone would give a vertical list. Setting HORIZONTAL before the manager
        // is attached makes the strip scroll sideways from its very first layout.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only stores the listener on the season adapter. How clicks are routed is decided inside that
     * adapter.
     */
    public void setOnMainItemClickListener(OnAdClickListener listener){
        adapter.setOnMainItemClickListener(listener);
    }
}
