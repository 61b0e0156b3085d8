/*
 * Carries a coin message (recipient id, did, amount, image and title) through an Android Parcel.
 * CREATOR passes each Parcel to the constructor, which reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.telvario.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageMagicCoins implements Parcelable {

    public String toUid;
    public String did;
    public int coinAmount;
    public String coinImage;
    public String coinTitle;

    /**
     * coinAmount sits third and is read as an int; moving it on one side only would misread every
     * later field.
     */
    public MessageMagicCoins(Parcel in) {
        toUid = in.readString();
        did = in.readString();
        coinAmount = in.readInt();
        coinImage = in.readString();
        coinTitle = in.readString();
    }

    public static final Creator<MessageMagicCoins> CREATOR = new Creator<MessageMagicCoins>() {
        @Override
        public MessageMagicCoins createFromParcel(Parcel in) {
            return new MessageMagicCoins(in);
        }

        @Override
        public MessageMagicCoins[] newArray(int size) {
            return new MessageMagicCoins[size];
        }
    };

    /**
     * 0 means no file descriptors are among the written fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toUid);
        dest.writeString(did);
        dest.writeInt(coinAmount);
        dest.writeString(coinImage);
        dest.writeString(coinTitle);
    }
}
