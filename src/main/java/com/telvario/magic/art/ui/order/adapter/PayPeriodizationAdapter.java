/*
 * Lists instalment plans as selectable cards, with at most one chosen at a time. selectedPosition
 * holds the adapter index of the chosen plan, or -1 for none. toggleSelection changes it and
 * redraws every row, convert highlights the row whose position matches, and getSelectedPeriodNum
 * reads the plan count from the data list at that index.
 */
package com.telvario.magic.art.ui.order.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.TokioPeriodizationBean;

public class PayPeriodizationAdapter extends BaseQuickAdapter<TokioPeriodizationBean, BaseViewHolder> {

    public int selectedPosition = -1; // 记录选中位置

    public PayPeriodizationAdapter() {
        super(R.layout.art_item_pay_periodization_list);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, TokioPeriodizationBean item) {

        // The highlight is tied to a position, not to a plan, so inserting or removing items
        // without updating selectedPosition moves it onto another plan.
        if (selectedPosition ==holder.getAdapterPosition()) {
            // 选中状态样式
            holder.setBackgroundRes(R.id.root_view, R.drawable.art_shape_white_line_03c2fe_conner_9dp);
            holder.setTextColor(R.id.tv_num, Color.parseColor("#03C2FE"));
            holder.setTextColor(R.id.tv_price, Color.parseColor("#03C2FE"));
        } else {
            // 未选中状态样式
            holder.setBackgroundRes(R.id.root_view, R.drawable.art_shape_white_corner_9dp);
            holder.setTextColor(R.id.tv_num, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_price, Color.parseColor("#999999"));

        }

        holder.setText(R.id.tv_num, "分" + item.hbFqNum + "期（含手续费）");
        holder.setText(R.id.tv_price, "¥ " + item.hbMqAmount + "/期");
    }



    // 获取选中期数
    public String getSelectedPeriodNum() {
        if (selectedPosition == -1) return ""; // 未选中时返回空
        // Assumes selectedPosition is still a valid index into getData().
        return getData().get(selectedPosition).hbFqNum; // 获取选中项的期数
    }

    // 判断是否有选中项
    public boolean hasSelection() {
        return selectedPosition != -1;
    }

    // 清空选中状态
    public void clearSelection() {
        toggleSelection(-1);
    }

    /**
     * Choosing the current position again clears the selection. For example, with 2 selected,
     * toggleSelection(2) gives -1 and toggleSelection(3) gives 3.
     */
    public void toggleSelection(int pos) {
        if (selectedPosition == pos) {
            selectedPosition = -1;
        } else {

            selectedPosition = pos;
        }
        // A full refresh is used so the previously highlighted row is restyled as well as the new
        // one.
        notifyDataSetChanged();
    }

}
