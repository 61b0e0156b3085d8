/*
 * Binds one purchase record into an item_user_purchase row, turning the numeric charge status into
 * a label and showing a fixed member name plus duration and validity text.
 */
package com.telvario.magic.mine.ui.purchase;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserPurchaseBean;

public class UserPurchaseAdapter extends BaseQuickAdapter<UserPurchaseBean.ListBean, BaseViewHolder> {

    public UserPurchaseAdapter() {
        super(R.layout.item_user_purchase);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserPurchaseBean.ListBean item) {
        // Status 1 is awaiting payment, 2 is paid, 3 is awaiting delivery, and any other value,
        // including 0 or an unknown code, falls through to awaiting review.
        String status = item.getChargeStatus() == 1 ? "待付款" : item.getChargeStatus() == 2 ? "支付成功" : item.getChargeStatus() == 3 ? "待收货" : "待评价";
        helper.setText(R.id.tv_member_name, "星河视频会员")
                .setText(R.id.tv_pay_status, status)
                .setText(R.id.tv_duration, "购买时长：" + item.getChangeDesc())
                .setText(R.id.tv_expiration_date, "有效期：" + item.getStartTime() + " 至 " + item.getExpireTime())
                .setText(R.id.tv_pick_date, "领取时间：" + item.getStartTime())
        ;
    }
}
