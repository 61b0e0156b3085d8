/*
 * Runs after a successful payment. It marks the order as waiting for receipt, then redraws the
 * order adapter reached through the callback chain and posts the order-list refresh event. It is
 * posted to the UI thread because it updates an adapter.
 */
package com.telvario.magic.ui.adapters;

import com.telvario.common.entity.EventMessage;
import com.telvario.magic.mine.entity.MallUserOrderBean;

import org.greenrobot.eventbus.EventBus;

public class OrderPaidRunnable implements Runnable {

    public final PayResultCallback payResultCallback;
    public final MallUserOrderBean.ListBean bean;

    public OrderPaidRunnable(PayResultCallback payResultCallback, MallUserOrderBean.ListBean bean) {
        this.payResultCallback = payResultCallback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Only the local bean changes here; the new status takes effect on screen through the
        // redraw.
        bean.setOrderStatus("WAITTAKE");
        // The adapter is reached through the callback, then the method listener, then the click
        // listener that started this payment.
        payResultCallback.payMethodListener.payClickListener.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventMessage<>().setData(null).setMsgId(EventMessage.MsgId.Refresh_MALL_USER_ORDER));
    }
}
