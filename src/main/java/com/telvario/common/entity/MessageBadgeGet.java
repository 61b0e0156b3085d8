/*
 * Extends BadgeInfo with six string fields and parcels them after the parent's own data, so the
 * constructor must call super(in) first and then read in the order writeToParcel writes.
 * getFullDesc turns the inherited description lines into one text.
 */
package com.telvario.common.entity;

import android.os.Parcel;

/**
 * @Use：领取徽章
 */
public class MessageBadgeGet extends BadgeInfo {

    public String toUid;
    public String did;
    public String subImage;
    public String title;
    public String subTitle;
    public String originalImage;

    public MessageBadgeGet(Parcel in) {
        super(in);
        toUid = in.readString();
        did = in.readString();
        subImage = in.readString();
        title = in.readString();
        subTitle = in.readString();
        originalImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(toUid);
        dest.writeString(did);
        dest.writeString(subImage);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(originalImage);
    }

    /**
     * Appends each line followed by the system line separator, then deletes the final separator;
     * for ["a", "b"] it gives "a", a separator, "b". Returns null when description is null or
     * empty.
     */
    public String getFullDesc() {
        if (description == null || description.isEmpty()) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (String desc : description) {
                sb.append(desc)
                        .append(System.lineSeparator());
            }
            // 删除末尾回车
            sb.delete(sb.lastIndexOf(System.lineSeparator()), sb.length());
            return sb.toString();
        }
    }

}
