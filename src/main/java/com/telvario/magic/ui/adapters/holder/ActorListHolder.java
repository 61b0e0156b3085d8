/*
 * Holds one row containing a nested RecyclerView that scrolls sideways through
 * MainActorListAdapter items. The adapter is given this holder's sectionItems list and the
 * caller's context when the holder is built, and the nested list is fully wired before any bind.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MainActorListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActorListHolder extends RecyclerView.ViewHolder{

    //Recyclerview
    public RecyclerView recyclerView;

    //Recyclerview适配器
    public MainActorListAdapter adapter;

    //Recyclerview数据
    public List<SectionItemBean> sectionItems = new ArrayList<>();

    public ActorListHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        //初始化Recyclerview适配器
        adapter = new MainActorListAdapter(context,sectionItems);
        // A horizontal LinearLayoutManager lays the nested items out as a single row that scrolls
        // left and right.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
