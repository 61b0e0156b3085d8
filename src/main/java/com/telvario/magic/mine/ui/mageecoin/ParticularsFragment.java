/*
 * Shows a vertical list of coin-change rows in rv_list, built from a fixed list of nine amount
 * strings and rendered by ParticularsAdapter with an empty-state view and a footer. newInstance
 * stores a type string in the arguments, and initData reads it but builds the same list whatever
 * its value.
 */
package com.telvario.magic.mine.ui.mageecoin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.mageecoin.adapter.ParticularsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParticularsFragment extends BaseViewFragment {
    public ParticularsAdapter adapter;

    /**
     * This is the only shown way to attach the "type" argument. A fragment created without it gets
     * null from getArguments(), and the first line of initData would throw.
     */
    public static ParticularsFragment newInstance(String type){
        ParticularsFragment fragment = new ParticularsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getArguments().getString("type");
        RecyclerView recyclerView =  rootLayout.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each string becomes the amount of one row, so the three "10" entries give three
        // identical rows.
        List<String> list = new ArrayList<>();
        list.add("10");
        list.add("109");
        list.add("3");
        list.add("9999");
        list.add("999");
        list.add("99");
        list.add("9");
        list.add("10");
        list.add("10");

        adapter = new ParticularsAdapter(list);
        // The adapter shows the empty view only when it has no data, so with these nine items it
        // stays hidden.
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.base_content_empty,null));
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.mine_item_particulars_footer,null);
        // The footer is added to the adapter itself, so it is drawn below the last data row.
        adapter.addFooterView(footer);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_particulars;
    }

    @Override
    public void finishRefresh() {

    }
}
