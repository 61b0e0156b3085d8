/*
 * Holds a section with a title, two header layouts and a two-column grid of programs. The grid's
 * MageeProgramAdapter is built over this holder's items list, so callers fill that list in place
 * and then notify the adapter.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MageeProgramAdapter;
import com.telvario.magic.view.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProgramHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public LinearLayout layoutOne;
    public LinearLayout layoutTwo;
    public MageeProgramAdapter adapter;
    public List<SectionItemBean> items = new ArrayList<>();

    public ProgramHolder(@NonNull View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.item_rv);
        titleView = itemView.findViewById(R.id.item_title);
        layoutOne = itemView.findViewById(R.id.section_title_ll);
        layoutTwo = itemView.findViewById(R.id.section_more_ll);
        // The adapter and the holder share one list instance, and the adapter is created before
        // the layout manager is attached.
        adapter = new MageeProgramAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The decoration is added once, in the constructor. Adding it again on each bind would
        // stack the spacing, because RecyclerView keeps every decoration it is given.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 6, false));
        recyclerView.setAdapter(adapter);
    }
}
