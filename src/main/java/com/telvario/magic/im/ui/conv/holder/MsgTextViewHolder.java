/*
 * Binds a text message into a bubble whose colour and background depend on whether the current
 * user sent it.
 */
package com.telvario.magic.im.ui.conv.holder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.Message;

import org.jetbrains.annotations.NotNull;

import emotion.TextFormatter;

import helper.MessageHelper;

public final class MsgTextViewHolder extends MsgBaseViewHolder {

    public final int leftTextColor = Color.parseColor("#111111");

    public MsgTextViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(@NotNull Message message) {
        TextView contentTextView = getView(R.id.content);
        contentTextView.setText(TextFormatter.format(this.itemView.getContext(), message.content));

        // Content shorter than 3 characters, such as "ok", is centred; null counts as length 0.
        if ((message.content!=null?message.content.length():0) < 3) {
            contentTextView.setGravity(Gravity.CENTER);
        } else {
            contentTextView.setGravity(Gravity.LEFT);
        }

        // Own messages get white text on the right bubble and return early; others get the dark
        // colour on the left bubble. Both are set every time because the holder is reused.
        if (MessageHelper.INSTANCE.isSelf(message)) {
            contentTextView.setTextColor(Color.WHITE);
            contentTextView.setBackgroundResource(R.drawable.im_shape_right_text_msg_bg);
            return;
        }
        contentTextView.setTextColor(this.leftTextColor);
        contentTextView.setBackgroundResource(R.drawable.im_shape_left_text_msg_bg);
    }
}
