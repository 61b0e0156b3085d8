/*
 * Binds ranked related-topic rows, each showing a rank number, a title, a heat count and an
 * optional hot icon. The first three rows are drawn in black and the rest in grey.
 */
package com.telvario.play.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.common.entity.TopicListBean;
import com.telvario.play.R;

/**
 * 相关话题适配器
 */
public class RelateTopicListAdapter  extends BaseQuickAdapter<TopicListBean.ItemTopicListBean, BaseViewHolder> {

    public RelateTopicListAdapter() {
        super(R.layout.item_related_topic);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(BaseViewHolder helper, TopicListBean.ItemTopicListBean item) {

        // The rank is the adapter position plus one. For example, the row at position 0 shows "1
        // #" followed by the title.
        helper.setText(R.id.tv_topic_name,( helper.getAdapterPosition()+1)+"  #"+item.getTitle());
        helper.setText(R.id.tv_hot_num, "热度" + item.getHeat());
        // The hot icon is visible only when isHot equals 1.
        helper.setGone(R.id.iv_hot, item.getIsHot() == 1);
        //获取条目位置。前三条选中
      if (helper.getAdapterPosition()>2){
          helper.setTextColor(R.id.tv_topic_name, Color.parseColor("#999999"));
          helper.setTextColor(R.id.tv_hot_num, Color.parseColor("#999999"));
      }
      else {
          helper.setTextColor(R.id.tv_topic_name, Color.parseColor("#000000"));
          helper.setTextColor(R.id.tv_hot_num, Color.parseColor("#000000"));
      }
    }

}
