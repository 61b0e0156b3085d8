/*
 * Binds each achievement in a list to an icon and a name, and opens a detail screen when a row is
 * tapped.
 */
package com.telvario.magic.ui.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.VIPUserAchievementBean;

import java.util.ArrayList;
import java.util.List;

public class UserAchievementAdapter extends BaseModelAdapter<VIPUserAchievementBean.MesFeatsListBean> {

  public UserAchievementAdapter(List<VIPUserAchievementBean.MesFeatsListBean> items, int itemLayoutId) {
    super(items, itemLayoutId);
  }

  @Override
  public void bindItem(@NonNull BaseHolder holder, final int position) {
    TextView textView = holder.findView(R.id.tv_tag);
    ImageView imageView = holder.findView(R.id.iv_image);
    
    VIPUserAchievementBean.MesFeatsListBean reward = items.get(position);
    
    // Owned achievements show the normal icon and all others show the gray icon.
    if (reward.isIsHave()) {
      Glide.with(context)
          .load(reward.getFeatsIcon())
          .into(imageView);    
    } else {
      Glide.with(context)
          .load(reward.getFeatsGrayIcon())
          .into(imageView);
    }
    
    textView.setText(reward.getFeatsName());

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // On each tap the ids of every item are collected in list order and handed over with the
        // tapped position, so the detail screen receives the whole set and the index to start
        // from. With three items and a tap on the second, it gets three ids and position 1.
        List<String> list = new ArrayList<>();
        for (VIPUserAchievementBean.MesFeatsListBean mesFeatsListBean : items) {
          list.add(String.valueOf(mesFeatsListBean.getFeatsId()));
        }
        UserAchievementDetailActivity.startActivity(context, list, position);
      }
    });
  }
}
