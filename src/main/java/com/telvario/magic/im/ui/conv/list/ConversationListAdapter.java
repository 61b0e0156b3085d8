/*
 * Binds each conversation row: the organisation logo into the avatar view, the organisation name,
 * a formatted preview of the last message, and that message's send time as a date string. Rows
 * come from a RoomInfo list that the fragment supplies through diff updates.
 */
package com.telvario.magic.im.ui.conv.list;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.RoomInfo;

import app.image.ImageLoader2;

import com.blankj.utilcode.util.TimeUtils;

import emotion.TextFormatter;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class ConversationListAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> {

    public ConversationListAdapter() {
        super(R.layout.im_item_conv_list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, @NotNull RoomInfo info) {
        final ImageView avatar = viewHolder.getView(R.id.avatar);
        // The logo loads against the avatar's own context, so the request is tied to the row's
        // view.
        ImageLoader2.loadDefault(avatar.getContext(), avatar, info.orgLogo);
        // send time is in seconds
        viewHolder.setText(R.id.brief, TextFormatter.format(viewHolder.itemView.getContext(), info.lastMsgContent))
                .setText(R.id.username, info.orgName)
                .setText(R.id.time, TimeUtils.date2String(new Date(info.lastMsgSendTime * 1000)));
    }
}
