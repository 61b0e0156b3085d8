/*
 * Carries one describe string between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor write and read that single field, so any field added must be written and read
 * in the same order in both.
 */
package com.telvario.magic.services.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PollMsg implements Parcelable {

    private String describe;

    public PollMsg(Parcel in) {
        // Reads back the string written by writeToParcel; a null describe comes back as null.
        describe = in.readString();
    }

    public static final Creator<PollMsg> CREATOR = new Creator<PollMsg>() {
        @Override
        public PollMsg createFromParcel(Parcel in) {
            return new PollMsg(in);
        }

        @Override
        public PollMsg[] newArray(int size) {
            return new PollMsg[size];
        }
    };

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }


    public PollMsg(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(describe);
    }
}
