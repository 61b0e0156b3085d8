/*
 * Binds a section with two header images and a two-column grid of programs. MageeProgramAdapter is
 * built over this holder's items list, so contents are changed in place and the adapter is then
 * notified. Clicks are forwarded through setOnMainItemClickListener.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MageeProgramAdapter;
import com.telvario.magic.view.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class RegionProgramHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public ImageView imageOne;
    public ImageView imageTwo;
    public MageeProgramAdapter adapter;
    public List<SectionItemBean> items = new ArrayList<>();

    public RegionProgramHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.item_rv);
        imageOne = itemView.findViewById(R.id.section_img);
        imageTwo = itemView.findViewById(R.id.section_img_second);
        adapter = new MageeProgramAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The decoration is added only once, here in the constructor, so rebinding the holder does
        // not stack extra spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 6, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only hands the listener to the grid's adapter. Click handling and routing happen there.
     */
    public void setOnMainItemClickListener(OnAdClickListener listener){
        this.adapter.setOnMainItemClickListener(listener);
    }
}
