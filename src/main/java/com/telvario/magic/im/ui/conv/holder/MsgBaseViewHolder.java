/*
 * Base holder for every message row. It binds what all message types share and leaves the body to
 * subclasses through bindContent. bindCommonFields sets the time label and decides whether the row
 * belongs to the current user. From that it places the content right or left, shows one avatar
 * and, for the user's own messages, a sending or failed indicator. Every view is set on both
 * branches because holders are reused across messages.
 */
package com.telvario.magic.im.ui.conv.holder;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.IMUserInfo;

import org.jetbrains.annotations.NotNull;

import com.telvario.magic.im.entity.MessageState;
import data.UserInfoRepository;

import app.image.ImageLoader2;

import helper.MessageHelper;

public abstract class MsgBaseViewHolder extends BaseViewHolder {

    public MsgBaseViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    /*  ---------------------------------- bind ---------------------------------- */

    /**
     * 绑定通用布局
     */
    @SuppressLint("RtlHardcoded")
    public final void bindCommonFields(@NotNull com.telvario.magic.im.entity.Message message) {
        // 隐藏消息选择框
        setGone(R.id.ll_message_check, false);
        TextView timeTextView = getView(R.id.time);
        // showTime is set by the adapter when the message is added; the text is cleared when
        // hidden so a reused row keeps no old time.
        if (message.showTime) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(message.getFormatTime());
        } else {
            timeTextView.setVisibility(View.GONE);
            timeTextView.setText("");
        }
        LinearLayout containerLayout = getView(R.id.content_layout);
        ImageView avatarLeftImageVIew = getView(R.id.avatar_left);
        ImageView avatarRightImageView = getView(R.id.avatar_right);
        View progressLoading = getView(R.id.progress);
        View progressFail = getView(R.id.warning);
        //读取用户信息  message.sender 为用户身份
        IMUserInfo imUserInfo= UserInfoRepository.INSTANCE.getUserInfo(message.sender);
        if (MessageHelper.INSTANCE.isSelf(message)) {
            // 靠右显示
            applyGravity(containerLayout, Gravity.RIGHT);
            // INVISIBLE, unlike GONE, keeps the unused avatar's space in the layout.
            avatarLeftImageVIew.setVisibility(View.INVISIBLE);
            avatarRightImageView.setVisibility(View.VISIBLE);
            // 是否发送失败
            MessageState messageState = message.state;
            // A null state hides both indicators, as do states other than SENDING and FAIL.
            if (messageState == null){
                progressLoading.setVisibility(View.GONE);
                progressFail.setVisibility(View.GONE);
            } else {
                switch (messageState){
                    case SENDING:{
                        progressLoading.setVisibility(View.VISIBLE);
                        progressFail.setVisibility(View.GONE);
                        break;
                    }
                    case FAIL:{
                        progressLoading.setVisibility(View.GONE);
                        progressFail.setVisibility(View.VISIBLE);
                        break;
                    }
                    default:{
                        progressLoading.setVisibility(View.GONE);
                        progressFail.setVisibility(View.GONE);
                        break;
                    }
                }
            }
            ImageLoader2.loadWithPlaceholder(avatarRightImageView.getContext(), avatarRightImageView, imUserInfo ==null?null: imUserInfo.getAvatarUrl(), R.drawable.default_head_icon);
        } else {
            // 靠左显示
            applyGravity(containerLayout, Gravity.LEFT);
            avatarLeftImageVIew.setVisibility(View.VISIBLE);
            avatarRightImageView.setVisibility(View.INVISIBLE);
            // Messages from others never show send status.
            progressLoading.setVisibility(View.GONE);
            progressFail.setVisibility(View.GONE);
            // 显示头像
            ImageLoader2.loadWithPlaceholder(avatarLeftImageVIew.getContext(), avatarLeftImageVIew, imUserInfo ==null?null: imUserInfo.getAvatarUrl(), R.drawable.default_head_icon);
        }
    }

    /**
     * Sets gravity only when the view sits in a LinearLayout or FrameLayout; other params are put
     * back unchanged. Calling setLayoutParams again makes the change take effect.
     */
    public final void applyGravity(View target, int gravity) {
        ViewGroup.LayoutParams paramsObj = target.getLayoutParams();
        if (paramsObj instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) paramsObj).gravity = gravity;
        } else if (paramsObj instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams)paramsObj).gravity = gravity;
        }
        target.setLayoutParams(paramsObj);
    }

    /**
     * 绑定不同对话内容
     */
    public abstract void bindContent(@NotNull com.telvario.magic.im.entity.Message message);
}
