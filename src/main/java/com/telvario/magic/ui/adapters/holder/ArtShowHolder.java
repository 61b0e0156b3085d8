/*
 * Holds a titled section with a nested list of ArtItemShowAdapter items built from this holder's
 * sectionItems list. The items stack vertically. Title, left and right views are only looked up
 * for the binder to use. Item taps are wired by passing an OnAdClickListener to the adapter.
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
import com.telvario.magic.ui.adapters.ArtItemShowAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

public class ArtShowHolder extends RecyclerView.ViewHolder {

        //Recyclerview
        public RecyclerView recyclerView;

        //Recyclerview适配器
        public ArtItemShowAdapter adapter;

        /**
         * Looked up once so the binder can reach them directly; nothing in this holder gives them
         * content or clicks.
         */
        public LinearLayout leftLayout;
        public LinearLayout rightLayout;

        public TextView titleView;

        //Recyclerview数据
        public List<SectionItemBean> sectionItems = new ArrayList<>();

    public ArtShowHolder(@NonNull View itemView, Context context) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.rv_list);
            leftLayout = itemView.findViewById(R.id.left);
            rightLayout = itemView.findViewById(R.id.right);
            //初始化Recyclerview适配器
            adapter = new ArtItemShowAdapter(sectionItems);
            // A LinearLayoutManager without an orientation is vertical, so these items stack top
            // to bottom instead of scrolling sideways.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }

        /**
         * 实现点击事件
         */
        public void setOnMainItemClickListener(OnAdClickListener onMainItemClickListener) {
            adapter.setOnMainItemClickListener(onMainItemClickListener);
        }
    }
