/*
 * Fragment whose whole view is a RecyclerView built in code. onViewCreated sets it up as a
 * 3-column vertical grid with spacing between items. setMediaList later turns the MediaInfo list
 * into a fastjson array by serializing and reparsing it, and installs a GridAdapter over it. Item
 * clicks are only logged.
 */
package com.telvario.magic.control;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.util.Logger;
import com.telvario.magic.control.adapter.GridAdapter;
import com.telvario.magic.control.adapter.SpaceItemDecoration;
import com.telvario.magic.shortvideo.MediaInfo;

import java.util.List;

public class TestFragment extends Fragment {

    private RecyclerView         mRecyclerView;
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, which is a subclass of it.
     */
    private LinearLayoutManager  mLayoutManager;

    private boolean isLoaded = false;

    @Nullable
    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext()); //获取RecyclerView实例
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view;
        mLayoutManager =
            new GridLayoutManager(mRecyclerView.getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager); //recyclerView设置setLayoutManager
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(6)); //设置item间距边距
        // Lets items draw into the padding area instead of being clipped at its edge.
        mRecyclerView.setClipToPadding(false);


    }

    /**
     * Must be called after onViewCreated, because mRecyclerView is set only there.
     */
    public void setMediaList(List<MediaInfo> mediaList) {
        // Round-tripping through a JSON string gives the adapter JSONObject rows built from each
        // MediaInfo's serialized properties.
        JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(mediaList));
        // An empty list leaves any previous adapter in place instead of clearing the grid.
        if (jsonArray.size() > 0) {
            GridAdapter gridAdapter =
                new GridAdapter(jsonArray, 3, "#f0f1f2");

            gridAdapter.setOnItemClickListener(new GridAdapter.OnItemClickListener() {
                @Override public void onItemClick(View view, JSONObject data) {
                    Logger.trace("GridRecyclerAdapter", data.toString());
                }
            });

            mRecyclerView.setAdapter(gridAdapter);
        }
    }
}
