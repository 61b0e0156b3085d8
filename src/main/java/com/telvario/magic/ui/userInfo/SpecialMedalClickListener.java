/*
 * Handles a tap on a medal cell by opening the detail screen with the ids of every medal in the
 * adapter and the tapped index, so the detail screen starts at that medal.
 */
package com.telvario.magic.ui.userInfo;

import android.view.View;

import com.telvario.magic.bean.VIPUserAchievementBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialMedalClickListener implements View.OnClickListener{
    private final SpecialMedalAdapter adapter;
    private final int position;

    public SpecialMedalClickListener(SpecialMedalAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //点击某一条时，跳转到这一条的位置下展示
        List<String> idList = new ArrayList<>();
        for (VIPUserAchievementBean.MesFeatsListBean item : adapter.getItems()) {
            // Ids keep the adapter's order, so the entry at position in idList belongs to the
            // tapped medal.
            idList.add(String.valueOf(item.getFeatsId()));
        }
        UserAchievementDetailActivity.startActivity(adapter.getContext(), idList, position);
    }
}
