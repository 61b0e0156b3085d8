/*
 * Binds each member-benefit entry to a card that shows its image, name and claimed count, plus a
 * claim button, and passes taps on that button to a listener the caller sets. bindItem styles the
 * button from the receive status and sets the card width from the screen width.
 * dispatchReceiveClick passes on only taps on entries whose status is 0. The list and layout go to
 * the BaseModelLoadAdapter superclass, and bindItem reads that superclass's items and context
 * fields.
 */
package com.telvario.magic.ui.adapters;

import app.util.ScreenUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageLoader2;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.MemberBenefitsBean;

import java.util.List;

public class MemberBenefitsAdapter extends BaseModelLoadAdapter<MemberBenefitsBean.ListBean> {

    /**
     * Stays null until setOnReceiveClickListener is called, and while it is null, taps are
     * dropped.
     */
    public OnReceiveClickListener receiveListener;

    public MemberBenefitsAdapter(List<MemberBenefitsBean.ListBean> list) {
        super(list, R.layout.item_member_benefits);
    }

    @Override
    public void bindItem(@NonNull BaseHolder baseHolders, int itemPosition) {
        MemberBenefitsBean.ListBean bean = items.get(itemPosition);


        RelativeLayout rl_root = baseHolders.findView(R.id.rl_root);
        ImageView iv_left = baseHolders.findView(R.id.iv_left);
        TextView tv_title = baseHolders.findView(R.id.tv_title);
        TextView tv_num = baseHolders.findView(R.id.tv_num);
        TextView btn_action = baseHolders.findView(R.id.btn_action);

        ImageLoader2.loadPlaceholder(context, iv_left, bean.getImgUrl());
        tv_title.setText(bean.getName());
        tv_num.setText("已领" + bean.getAmount() + "件");

        ViewGroup.LayoutParams params = rl_root.getLayoutParams();
        // Leaves 200 px aside and fits two cards per row, so on a 1080 px screen each card is
        // (1080 - 200) / 2 = 440 px wide.
        int widthSize = (ScreenUtils.getScreenWidth(context) - 200) / 2;
        // Status 0 gets the active label and background, and any other value, not just 1, gets the
        // claimed label and gray background.
        if (bean.getReceiveStatus() == 0) { //0-领取 1-已领取
            btn_action.setText("立即领取");
            btn_action.setBackgroundResource(R.drawable.shape_packet_btn2);
        } else {
            btn_action.setText("已领取");
            btn_action.setBackgroundResource(R.drawable.shape_circle_gray5);
        }

        params.width = widthSize;
        rl_root.setLayoutParams(params);


        // The click listener is attached again on each bind, so a tap uses the bean and position
        // from the latest bind of this holder.
        btn_action.setOnClickListener(v -> dispatchReceiveClick(bean, itemPosition, v));
    }

    private void dispatchReceiveClick(MemberBenefitsBean.ListBean bean, int pos, View view) {
        // The status is checked again at tap time, so on a claimed entry the button stays
        // clickable but does nothing.
        if (receiveListener != null && bean.getReceiveStatus() == 0) {
            receiveListener.onReceive(pos);
        }
    }

    public void setOnReceiveClickListener(OnReceiveClickListener listener) {
        receiveListener = listener;
    }

    /**
     * The callback gets only the adapter position of the tapped entry, and the receiver must look
     * up the item itself.
     */
    public interface OnReceiveClickListener {
        void onReceive(int pos);
    }
}
