/*
 * Shows a Weex "data" property as a vertical grid and reports item taps back to script.
 * initComponentHostView creates the host view once and keeps it in mRecyclerView. setData reads
 * list, placeholderColor, shape, space and spanCount, then rebuilds the layout manager and spacing
 * decoration. It installs a GridAdapter whose item clicks fire "gridClick" events, so it needs the
 * host view to exist first.
 */
package com.telvario.magic.weex.components;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.util.Logger;
import com.telvario.magic.control.adapter.GridAdapter;
import com.telvario.magic.control.adapter.SpaceItemDecoration;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class GridRecycleView extends WXComponent<RecyclerView> {
    private RecyclerView mRecyclerView;
    /**
     * Kept so the next setData can remove it; otherwise every call would stack another spacing
     * decoration on the grid.
     */
    private SpaceItemDecoration mSpaceDecoration;

    public GridRecycleView(WXSDKInstance instance, WXDomObject dom, WXVContainer
            parent) {
        super(instance, dom, parent);
    }

    @Override
    protected RecyclerView initComponentHostView(@NonNull Context context) {
        mRecyclerView = new RecyclerView(context);
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(layout);
        return mRecyclerView;
    }

    @WXComponentProp(name = "data")
    public void setData(JSONObject param) {
        // An empty object leaves the current layout, spacing and adapter untouched.
        if (param.isEmpty()) {
            return;
        }

        Logger.debug("GridRecyclerAdapter", "setData : " + param.toString());

        JSONArray list = param.getJSONArray("list");
        String placeholderColor = param.getString("placeholderColor");
        // fastjson's getIntValue yields 0 for a missing key, so an absent shape or space becomes
        // 0.
        int shape = param.getIntValue("shape");
        int itemSpacing = param.getIntValue("space");
        int spanCount = param.getIntValue("spanCount");
        // GridLayoutManager rejects a span count below 1, so a missing or zero spanCount (read as
        // 0) becomes a single column.
        if (spanCount < 1) {
            spanCount = 1;
        }

        mRecyclerView.setClipToPadding(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mRecyclerView.getContext(),
                spanCount, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        if (mSpaceDecoration != null) {
            mRecyclerView.removeItemDecoration(mSpaceDecoration);
        }
        mSpaceDecoration = new SpaceItemDecoration(itemSpacing);
        mRecyclerView.addItemDecoration(mSpaceDecoration);
        // A null or empty list skips setAdapter, so the grid keeps whatever adapter an earlier
        // call installed.
        if (list != null && list.size() > 0) {
            GridAdapter adapter = new GridAdapter(list, shape, placeholderColor);
            adapter.setOnItemClickListener(new GridAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, JSONObject data) {
                    // The tapped item's own JSON object is passed as the event payload.
                    GridRecycleView.this.fireEvent("gridClick", data);
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
    }
}
