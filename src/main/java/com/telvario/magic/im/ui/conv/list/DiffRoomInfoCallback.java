/*
 * Tells the adapter's diff how to compare an old and a new RoomInfo list when a poll result
 * replaces the rows.
 */
package com.telvario.magic.im.ui.conv.list;

import android.text.TextUtils;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.telvario.magic.im.entity.RoomInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiffRoomInfoCallback extends BaseQuickDiffCallback<RoomInfo> {

    public DiffRoomInfoCallback(@Nullable List<RoomInfo> newData) {
        super(newData);
    }

    @Override
    public boolean areItemsTheSame(@NotNull RoomInfo oldItem, @NotNull RoomInfo newItem) {
        // Rows are the same item when their roomId matches; TextUtils.equals also treats two null
        // ids as equal.
        return TextUtils.equals(oldItem.roomId, newItem.roomId);
    }

    @Override
    public boolean areContentsTheSame(@NotNull RoomInfo oldItem, @NotNull RoomInfo newItem) {
        // Only the last message text and its send time are compared, so a change to just the
        // organisation name or logo does not rebind the row.
        return TextUtils.equals(oldItem.lastMsgContent, newItem.lastMsgContent) && oldItem.lastMsgSendTime == newItem.lastMsgSendTime;
    }
}
