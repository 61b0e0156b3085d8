/*
 * Holds a titled section showing MageeGoodsAdapter items in a two-column grid built from this
 * holder's sectionItems list. Unlike most of the section holders it forwards no item clicks. The
 * title, left and right views are exposed for the binder.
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
import com.telvario.magic.ui.adapters.MageeGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotGoodsHolder extends RecyclerView.ViewHolder {


    //Recyclerview
    public RecyclerView recyclerView;

    //Recyclerview适配器
    public MageeGoodsAdapter adapter;

    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    public TextView titleView;

    //Recyclerview数据
    public List<SectionItemBean> sectionItems = new ArrayList<>();

    public HotGoodsHolder(@NonNull View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_list);
        titleView = itemView.findViewById(R.id.title);
        leftLayout = itemView.findViewById(R.id.left);
        rightLayout = itemView.findViewById(R.id.right);
        //初始化Recyclerview适配器
        adapter = new MageeGoodsAdapter(sectionItems);
        // Span count 2 lays items in pairs, so 5 items take three rows with the last row half
        // filled.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }
}
