/*
 * Parcelable badge record; the Parcel constructor reads fields in exactly the order writeToParcel
 * writes them.
 */
package com.telvario.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BadgeInfo implements Parcelable {

    /**
     * seq : 0
     * isGotted : false
     * isWearing : false
     * image : string
     * name : string
     * url : string
     * description : ["string"]
     */

    public Integer seq;
    public boolean isGotted;
    public boolean isWearing;
    public String image;
    public String name;
    public String url;
    public List<String> description;


    /**
     * seq is a nullable Integer, so a marker byte comes first: 0 means null with no int after it,
     * and 1 means an int follows. For example, seq 5 with isGotted true and isWearing false writes
     * 1, 5, 1, 0.
     */
    public BadgeInfo(Parcel in) {
        if (in.readByte() == 0) {
            seq = null;
        } else {
            seq = in.readInt();
        }
        // Booleans travel as bytes, and any nonzero byte reads back as true.
        isGotted = in.readByte() != 0;
        isWearing = in.readByte() != 0;
        image = in.readString();
        name = in.readString();
        url = in.readString();
        // Pairs with writeStringList; a null list comes back as null.
        description = in.createStringArrayList();
    }

    public static final Creator<BadgeInfo> CREATOR = new Creator<BadgeInfo>() {
        @Override
        public BadgeInfo createFromParcel(Parcel in) {
            return new BadgeInfo(in);
        }

        @Override
        public BadgeInfo[] newArray(int size) {
            return new BadgeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (seq == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(seq);
        }
        dest.writeByte((byte) (isGotted ? 1 : 0));
        dest.writeByte((byte) (isWearing ? 1 : 0));
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeStringList(description);
    }
}
