/*
 * Binds a section with a title, two header layouts and a vertical list built by MageeShowAdapter.
 * The adapter is built over this holder's items list, so contents are changed in place and the
 * adapter is then notified. Clicks are passed on through setOnMainItemClickListener.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MageeShowAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class ShowHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public RecyclerView recyclerView;
    public LinearLayout layoutOne;
    public LinearLayout layoutTwo;
    public MageeShowAdapter adapter;
    public List<SectionItemBean> items = new ArrayList<>();

    public ShowHolder(@NonNull View itemView, Context context) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_title);
        recyclerView = itemView.findViewById(R.id.item_rv);
        layoutOne = itemView.findViewById(R.id.section_title_ll);
        layoutTwo = itemView.findViewById(R.id.section_more_ll);
        adapter = new MageeShowAdapter(items);
        // With no orientation argument, the list scrolls vertically, below the section's header.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setOnMainItemClickListener(OnAdClickListener listener) {
        this.adapter.setOnMainItemClickListener(listener);
    }
}
