/*
 * Lets Weex scripts set up and drive the bottom tab bar of a TabActivity host; calls from any
 * other Context are ignored. setRes builds the tabs from a JSON description and shows the first
 * tab. select switches to a tab by index and can pass data to that tab's fragment first.
 */
package com.telvario.magic.weex.module;

import android.content.Context;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.R;
import com.telvario.magic.control.TabActivity;
import com.telvario.magic.view.NavigationTabView;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.util.Map;

public class TabBarStyleModule extends WXModule {

    @JSMethod(uiThread = true)
    public void setRes(JSONObject tabBarData) {

        Context context = mWXSDKInstance.getContext();
        if (context instanceof TabActivity) {
            TabActivity activity = (TabActivity) context;
            NavigationTabView tabLayout = activity.findViewById(R.id.tab_layout);
            ImageButton ariseBtn = activity.findViewById(R.id.ariseBtn);
            JSONArray tabItems = tabBarData.getJSONArray("tabItems");
            // There must be one tab item per fragment; a mismatch, such as 4 fragments and 5
            // tabItems, throws before any tab is built.
            if (activity.getFragmentCount() != tabItems.size()) {
                throw new RuntimeException("tab layout size must be equal tabItems");
            }
            tabLayout.initTabs(context, tabBarData, ariseBtn);
            activity.setCurrentTab(0);
        }
    }

    @JSMethod(uiThread = true)
    public void select(Map<String, Object> map) {
        Context context = mWXSDKInstance.getContext();
        if (context instanceof TabActivity) {
            // A missing index throws on unboxing.
            int index = (Integer) map.get("index");
            Object data = map.get("data");
            Map dataMap = null;
            if (data != null && data instanceof Map) {
                dataMap = (Map) data;
            }
            TabActivity activity = (TabActivity) context;
            // Valid indexes run from 0 to the fragment count minus one; with 5 fragments, 5 is
            // rejected.
            int maxIndex = activity.getFragmentCount() - 1;
            if (index < 0 || index > maxIndex) {
                throw new IllegalArgumentException("index invalidate");
            }
            // Index 2 never switches tabs: it opens a separate activity, and any data sent with it
            // is dropped.
            if (index != 2) {
                if (dataMap != null) {
                    activity.updateFragment(index, dataMap);
                }
                activity.setCurrentTab(index);
            } else {
                activity.openTvActivity();
            }
        }
    }
}
