/*
 * Starts paying for one order when its pay button is tapped. It shows an action sheet with two
 * payment choices, built on the adapter's context cast to AppCompatActivity. The chosen index goes
 * to a PayMethodListener that holds this listener, so later steps can reach the adapter and the
 * order.
 */
package com.telvario.magic.ui.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telvario.magic.mine.entity.MallUserOrderBean;

import dialog.ActionSheetBuilder;

public class PayClickListener implements View.OnClickListener {

    public final MallUserOrderCategoryListAdapter adapter;
    public final MallUserOrderBean.ListBean bean;

    public PayClickListener(MallUserOrderCategoryListAdapter orderCategoryListAdapter, MallUserOrderBean.ListBean bean) {
        this.adapter = orderCategoryListAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        //支付
        AppCompatActivity activity = (AppCompatActivity) MallUserOrderCategoryListAdapter.dialogContext(adapter);
        ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder(activity, 1);
        // The order of these two items matters: PayMethodListener treats index 0 as the first one
        // and every other index as the second.
        actionSheetBuilder.setTextColor("#ff1000")
                .setItems(new String[]{"支付宝", "微信"}, new PayMethodListener(this, activity))
                .show();
    }

}
