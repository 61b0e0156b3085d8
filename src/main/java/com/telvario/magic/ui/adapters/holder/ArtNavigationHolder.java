/*
 * Wraps a nested RecyclerView that shows ArtNavigationAdapter items in a four-column grid built
 * from this holder's sectionItems list. The holder also sets small margins around the grid.
 * setOnMainItemClickListener passes an OnAdClickListener through to the adapter, so item taps
 * reach the caller without the holder keeping a listener of its own.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.ArtNavigationAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class ArtNavigationHolder  extends RecyclerView.ViewHolder {


    //Recyclerview
    public RecyclerView recyclerView;

    //Recyclerview适配器
    public ArtNavigationAdapter adapter;

    //Recyclerview数据
    public List<SectionItemBean> sectionItems = new ArrayList<>();

    public ArtNavigationHolder(@NonNull View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        //初始化Recyclerview适配器
        adapter = new ArtNavigationAdapter(sectionItems);
        // A span count of 4 puts four items on each row, so 8 items fill two rows and 9 items
        // start a third.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        // The cast requires the nested list's existing params to be RecyclerView.LayoutParams,
        // which means this view must sit directly inside a RecyclerView; any other params type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
        // setMargins takes raw pixels, not dp: 20 on the left, top and right and none at the
        // bottom, applied by the next call.
        layoutParams.setMargins(20, 20, 20, 0);
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * 实现点击事件
     */
    public void setOnMainItemClickListener(OnAdClickListener onMainItemClickListener) {
        adapter.setOnMainItemClickListener(onMainItemClickListener);
    }
}
