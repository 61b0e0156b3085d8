/*
 * Binds each medal it is given into a grid cell, showing the medal name and either its full-color
 * icon when the user owns it or its gray icon otherwise. Each bound cell gets a
 * NormalMedalClickListener, which reads this adapter's item list and context back through the two
 * getters when the cell is tapped.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.VIPUserAchievementBean;

import java.util.List;

public class NormalMedalAdapter extends BaseModelAdapter<VIPUserAchievementBean.MesFeatsListBean> {
    public NormalMedalAdapter(UserMedalActivity activity, List<VIPUserAchievementBean.MesFeatsListBean> list, int itemLayout) {
        super(list, itemLayout);
    }

    /**
     * Exposes the inherited item list so the click listener can collect every medal id in display
     * order.
     */
    public List<VIPUserAchievementBean.MesFeatsListBean> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivCover = holder.getView(R.id.iv_cover);
        VIPUserAchievementBean.MesFeatsListBean item = items.get(position);
        if (item.isIsHave()) {
            //展示激活状态的封面
            Glide.with(context).load(item.getFeatsIcon()).into(ivCover);
        } else {
            //展示未激活的封面
            Glide.with(context).load(item.getFeatsGrayIcon()).into(ivCover);
        }
        tvTitle.setText(item.getFeatsName());
        // A new listener is attached on every bind and keeps the position this cell shows at that
        // moment.
        holder.itemView.setOnClickListener(new NormalMedalClickListener(this, position));
    }
}
