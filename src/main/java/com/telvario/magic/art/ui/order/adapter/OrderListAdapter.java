/*
 * Binds each order into a list row: logo and cover images load with placeholders, and the title,
 * status text, order time and paid amount are written as text. The delete area is shown only for
 * trade status 4 or 5. Taps on it are registered as child clicks, so the hosting screen handles
 * deletion through the adapter's child-click listener.
 */
package com.telvario.magic.art.ui.order.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.OrderBean;

import app.image.ImageLoader2;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {


    public OrderListAdapter() {
        super(R.layout.art_item_order_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderBean item) {
        ImageView logoImg = holder.getView(R.id.iv_ins_icon);
        ImageLoader2.loadPlaceholder(mContext, logoImg, item.orgLogo);

        ImageView courseImg = holder.getView(R.id.iv_course_img);
        ImageLoader2.loadPlaceholder(mContext, courseImg, item.courseCover);

        holder.setText(R.id.tv_course_name, item.cousreTitle);
        holder.setText(R.id.tv_order_status, item.getTradeStatusStr());
        holder.setText(R.id.tv_order_date, "下单时间：" + item.createTime);
        holder.setText(R.id.tv_order_money, "实付：¥ " + item.orderAmount);

       boolean isShow = item.tradeStatus == 4 || item.tradeStatus == 5;
       if(isShow) {
           holder.setVisible(R.id.ll_delete_order,true);
       }else{
           // Rows are recycled, so both branches must set visibility. Passing false here hides the
           // area and frees its space, so a reused row does not keep a delete button from an
           // earlier order.
           holder.setGone(R.id.ll_delete_order,false);
       }
        holder.addOnClickListener(R.id.ll_delete_order);

    }
}
