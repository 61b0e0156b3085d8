/*
 * Binds a section with a title, two header layouts and a two-column grid built by
 * MageeSecondProgramAdapter. The adapter is given this holder's items list, so contents are
 * changed in place and the adapter is then notified. Clicks are passed through
 * setOnMainItemClickListener.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MageeSecondProgramAdapter;
import com.telvario.magic.view.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class SecondProgramHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public LinearLayout layoutOne;
    public LinearLayout layoutTwo;
    public MageeSecondProgramAdapter adapter;
    public List<SectionItemBean> items = new ArrayList<>();

    public SecondProgramHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.item_rv);
        titleView = itemView.findViewById(R.id.item_title);
        layoutOne = itemView.findViewById(R.id.section_title_ll);
        layoutTwo = itemView.findViewById(R.id.section_more_ll);
        adapter = new MageeSecondProgramAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The decoration is added once in the constructor, so recycling and rebinding this holder
        // never stacks more spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 6, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only hands the listener on to the adapter.
     */
    public void setOnMainItemClickListener(OnAdClickListener listener){
        this.adapter.setOnMainItemClickListener(listener);
    }
}
