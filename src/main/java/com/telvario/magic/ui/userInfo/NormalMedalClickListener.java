/*
 * Opens the medal detail screen when a medal cell is tapped, passing the ids of all medals in the
 * adapter plus the tapped index, so the detail screen can start on that medal.
 */
package com.telvario.magic.ui.userInfo;

import android.view.View;

import com.telvario.magic.bean.VIPUserAchievementBean;

import java.util.ArrayList;
import java.util.List;

public class NormalMedalClickListener implements View.OnClickListener{
    private final NormalMedalAdapter adapter;
    private final int position;

    public NormalMedalClickListener(NormalMedalAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //点击某一条时，跳转到这一条的位置下展示
        List<String> idList = new ArrayList<>();
        for (VIPUserAchievementBean.MesFeatsListBean item : adapter.getItems()) {
            // Ids follow the adapter's order, so entry number position in idList is the tapped
            // medal's id.
            idList.add(String.valueOf(item.getFeatsId()));
        }
        UserAchievementDetailActivity.startActivity(adapter.getContext(), idList, position);
    }
}
