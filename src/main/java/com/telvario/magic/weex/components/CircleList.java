/*
 * Shows a JSON list in a horizontal CircleRecyclerView with a CircularViewMode. The data prop does
 * all the setup: it builds the layout manager and view mode, registers click and scroll-stop
 * listeners, sets looping, and installs a CircleListAdapter when the list has items. Both
 * listeners read the position stored under R.id.position on the item view and fire it to script as
 * index, through onCenterItemClick or onScrollEnd.
 */
package com.telvario.magic.weex.components;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.R;
import com.telvario.magic.control.adapter.CircleListAdapter;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

import me.khrystal.library.widget.CircleRecyclerView;
import me.khrystal.library.widget.CircularViewMode;
import me.khrystal.library.widget.ItemViewMode;

public class CircleList extends WXComponent<CircleRecyclerView> {
    private final static String TAG = CircleList.class.getSimpleName();
    private CircleRecyclerView mCircleRecyclerView;
    private ItemViewMode mItemViewMode;
    private LinearLayoutManager mLayoutManager;

    public CircleList(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected CircleRecyclerView initComponentHostView(@NonNull Context context) {
        mCircleRecyclerView = new CircleRecyclerView(context);
        return mCircleRecyclerView;
    }

    @WXComponentProp(name = "data")
    public void setData(JSONObject data) {
        // An empty object leaves the view untouched, including any earlier adapter.
        if (data.isEmpty()) {
            return;
        }
        // isLoop holds the inverse of the JSON flag. setNeedLoop gets the flag as sent, and the
        // adapter gets its inverse. A missing key counts as false.
        boolean isLoop = !data.getBooleanValue("isLoop");
        JSONArray list = data.getJSONArray("list");
        String placeholderColor = data.getString("placeholderColor");

        // getIntValue gives 0 for a missing key.
        int shape = data.getIntValue("shape");


        // A new layout manager and view mode are made on every data update rather than reused.
        mLayoutManager = new LinearLayoutManager(mCircleRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);

        mItemViewMode = new CircularViewMode();
        mCircleRecyclerView.setLayoutManager(mLayoutManager);
        mCircleRecyclerView.setViewMode(mItemViewMode);
        mCircleRecyclerView.setOnCenterItemClickListener(new CircleRecyclerView.OnCenterItemClickListener() {
            @Override
            public void onCenterItemClick(View view) {
                // Relies on the adapter having stored an Integer position under this tag.
                int position = (int) view.getTag(R.id.position);
                Log.i(TAG, "onCenterItemClick:" + position);

                Map<String, Object> params = new HashMap<>();
                params.put("index", position);
                fireEvent("onCenterItemClick", params);
            }
        });
        mCircleRecyclerView.setOnScrollFinallyStopListener(new CircleRecyclerView.OnScrollFinallyStopListener() {
            @Override
            public void onScrollFinallyStop(View view) {
                int position = (int) view.getTag(R.id.position);
                Log.i(TAG, "onScrollFinallyStop:" + position);
                //滚动结束
                Map<String, Object> params = new HashMap<>();
                params.put("index", position);
                fireEvent("onScrollEnd", params);
            }
        });
        mCircleRecyclerView.setNeedCenterForce(true);
        mCircleRecyclerView.setNeedLoop(!isLoop);

        // A null or empty list sets no adapter, so any previous adapter stays.
        if (list != null && list.size() > 0) {
            CircleListAdapter listAdapter = new CircleListAdapter(list, isLoop, shape, placeholderColor);
            mCircleRecyclerView.setAdapter(listAdapter);
        }

    }


}
