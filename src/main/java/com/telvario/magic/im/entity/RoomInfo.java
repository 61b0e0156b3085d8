/*
 * Chat room entity that can be passed through an Android Parcel, for example inside a Bundle. The
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them. A new
 * field has to be added at the same place in both methods, or every value after it is read into
 * the wrong field.
 */
package com.telvario.magic.im.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 聊天室信息
 */
public class RoomInfo implements Parcelable {
    public String roomId;
    public String userId;
    public String userName;
    public String userIcon; // 聊天对象头像
    public String roomWsUrl;
    public int orgId;
    public String orgName;
    public String orgLogo; // 机构logo
    public String createTime;
    public String lastMsgContent;
    public String lastMsgSender;
    public String lastMsgTime;
    public long lastMsgSendTime;

    public RoomInfo() {
    }

    /**
     * The order here differs from the declaration order: roomWsUrl comes after createTime, and
     * lastMsgSender comes before lastMsgContent, matching writeToParcel.
     */
    public RoomInfo(Parcel in) {
        roomId = in.readString();
        userId = in.readString();
        userName = in.readString();
        userIcon = in.readString();
        orgId = in.readInt();
        orgName = in.readString();
        orgLogo = in.readString();
        createTime = in.readString();
        roomWsUrl = in.readString();
        lastMsgSender = in.readString();
        lastMsgContent = in.readString();
        lastMsgTime = in.readString();
        lastMsgSendTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userIcon);
        dest.writeInt(orgId);
        dest.writeString(orgName);
        dest.writeString(orgLogo);
        dest.writeString(createTime);
        dest.writeString(roomWsUrl);
        dest.writeString(lastMsgSender);
        dest.writeString(lastMsgContent);
        dest.writeString(lastMsgTime);
        dest.writeLong(lastMsgSendTime);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // 创建，通过写好的Parcelable.Creator接口

    public static final Parcelable.Creator<RoomInfo> CREATOR = new Parcelable.Creator<RoomInfo>() {
        // Android uses this to rebuild RoomInfo objects, one at a time or as arrays, when reading
        // them back from a Parcel.
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };
}
