/*
 * Holds a titled section with a two-column grid of MageeHighLightsAdapter items built from this
 * holder's sectionItems list. The content, title and more_select views are exposed for the binder.
 * setOnMainItemClickListener hands an OnAdClickListener to the adapter for item taps.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MageeHighLightsAdapter;
import com.telvario.magic.view.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class HighLightsHolder extends RecyclerView.ViewHolder {


    //Recyclerview
    public RecyclerView recyclerView;

    //Recyclerview适配器
    public MageeHighLightsAdapter adapter;

    //Recyclerview数据
    public List<SectionItemBean> sectionItems = new ArrayList<>();

    public LinearLayout container;

    public TextView titleView;

    public ConstraintLayout layout;

    public HighLightsHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_list);
        container = itemView.findViewById(R.id.content);
        titleView = itemView.findViewById(R.id.title);
        layout = itemView.findViewById(R.id.more_select);
        //初始化Recyclerview适配器
        adapter = new MageeHighLightsAdapter(sectionItems);
        // Span count 2 lays items out in pairs, so 6 items fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The decoration's first argument, 2, matches the grid's span count and must change with
        // it; 6 and false are passed as its other two settings. Adding it here means each holder
        // adds it once, since decorations added again would stack.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 6, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 实现点击事件
     */
    public void setOnMainItemClickListener(OnAdClickListener onMainItemClickListener) {
        adapter.setOnMainItemClickListener(onMainItemClickListener);
    }
}
