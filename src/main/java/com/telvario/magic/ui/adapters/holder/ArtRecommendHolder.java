/*
 * Holds a titled section whose nested RecyclerView scrolls sideways through ArtRecommendAdapter
 * items built from this holder's sectionItems list. Left and right layouts are looked up and
 * exposed for the binder. The only thing wired here is item taps, by forwarding an
 * OnAdClickListener to the adapter.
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
import com.telvario.magic.ui.adapters.ArtRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class ArtRecommendHolder extends RecyclerView.ViewHolder {

    //Recyclerview
    public RecyclerView recyclerView;

    //Recyclerview适配器
    public ArtRecommendAdapter adapter;

    /**
     * Found by the left and right ids and left for the binder; the holder attaches no behaviour to
     * them.
     */
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    public TextView titleView;

    //Recyclerview数据
    public List<SectionItemBean> sectionItems = new ArrayList<>();

    public ArtRecommendHolder(@NonNull View itemView, Context context) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        // The nested list here uses the recycler_recommend id, so the item layout must provide a
        // RecyclerView under that id.
        recyclerView = itemView.findViewById(R.id.recycler_recommend);
        leftLayout = itemView.findViewById(R.id.left);
        rightLayout = itemView.findViewById(R.id.right);
        // Horizontal orientation turns the nested items into one row that scrolls left and right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //初始化Recyclerview适配器
        adapter = new ArtRecommendAdapter(sectionItems);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 实现点击事件
     */
    public void setOnMainItemClickListener(OnAdClickListener onMainItemClickListener) {
        adapter.setOnMainItemClickListener(onMainItemClickListener);
    }
}
