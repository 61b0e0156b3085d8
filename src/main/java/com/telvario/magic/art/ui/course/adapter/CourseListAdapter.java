/*
 * Binds each course list card with its cover, title, label, sales count, current price,
 * struck-through original price and recommended badge.
 */
package com.telvario.magic.art.ui.course.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CourseBean;

import app.image.ImageLoader2;

public class CourseListAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public CourseListAdapter() {
        super(R.layout.art_item_course_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseBean item) {
        // 课程封面
        ImageLoader2.loadPlaceholder(mContext, helper.getView(R.id.iv_img), item.cover);
        // 课程名称
        helper.setText(R.id.tv_course_name, item.title);
        // 课程分类
        helper.setText(R.id.tv_tag, item.courseLabel);
        // 课程购买人数
        if(TextUtils.isEmpty(item.yearSoldCount)){
            // In BaseViewHolder, setGone with false sets the view to GONE, so a null or empty
            // sales text leaves no blank space. The other branch shows the view and fills in the
            // text.
            helper.setGone(R.id.tv_sell_num,false);
        }else{
            helper.setVisible(R.id.tv_sell_num,true);
            helper.setText(R.id.tv_sell_num, item.yearSoldCount);
        }
        // 课程价格
        helper.setText(R.id.tv_price, "¥ "+item.price);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // The strike flag is OR-ed into the existing paint flags, so other flags already on the
        // paint are kept; setting it again on rebind changes nothing.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间线
        tvOldPrice.setText("¥ "+item.originPrice);
        // 是否为精品
        if("1".equals(item.recommendFlag)){
            helper.setGone(R.id.iv_recommend, true);
        }else{
            helper.setGone(R.id.iv_recommend, false);
        }
    }
}
