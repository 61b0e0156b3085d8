package com.telvario.magic.im.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;
import java.util.Objects;

import com.blankj.utilcode.util.TimeUtils;

public class Message implements MultiItemEntity {
    public String content;
    public String createTime;
    private String formatTime;
    public String msgId;
    public int readState;
    public String roomId;
    public long sendTime;
    public String sender;
    public boolean showTime;
    public String tempMsgId;
    public int type;
    public String videoCover;
    /**
     * Defaults to SUCCESS until set otherwise.
     */
    public MessageState state = MessageState.SUCCESS;

    @Override
    public int getItemType() {
        return type;
    }

    // sendTime is in seconds; the formatted value is cached
    public String getFormatTime() {
        // Once cached, a later change to sendTime is not reflected.
        if (TextUtils.isEmpty(formatTime)) {
            formatTime = TimeUtils.date2String(new Date(sendTime * 1000L));
        }
        return formatTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && getClass() == other.getClass()) {
            Message message = (Message) other;
            // Messages not yet acknowledged by the server are compared by their temporary id
            if (msgId == null && message.msgId == null) {
                return Objects.equals(tempMsgId, message.tempMsgId);
            }
            // If only one side has a msgId, the messages are unequal.
            return Objects.equals(msgId, message.msgId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Without a msgId the temporary id is hashed, so the hash changes when msgId is assigned;
        // re-key any hashed collection then.
        if (msgId == null) {
            return Objects.hashCode(tempMsgId);
        }
        return Objects.hash(msgId);
    }
}
