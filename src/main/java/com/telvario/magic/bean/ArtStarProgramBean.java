/*
 * Star program record made Parcelable so Android can pass it between components. writeToParcel
 * flattens its fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.telvario.magic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 明星节目
 */

public class ArtStarProgramBean implements Parcelable {

    public String actProgramId;
    public String createTime;
    public String modifyTime;
    public int moeStarProgramId;
    public String programName;
    public String resBundleId;
    public int sort;

    /**
     * Reads string, string, string, int, string, string, int. Any change to writeToParcel must be
     * mirrored here, or later fields read the wrong data.
     */
    public ArtStarProgramBean(Parcel in) {
        actProgramId = in.readString();
        createTime = in.readString();
        modifyTime = in.readString();
        moeStarProgramId = in.readInt();
        programName = in.readString();
        resBundleId = in.readString();
        sort = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<ArtStarProgramBean> CREATOR = new Creator<ArtStarProgramBean>() {
        @Override
        public ArtStarProgramBean createFromParcel(Parcel in) {
            return new ArtStarProgramBean(in);
        }

        @Override
        public ArtStarProgramBean[] newArray(int size) {
            return new ArtStarProgramBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actProgramId);
        dest.writeString(createTime);
        dest.writeString(modifyTime);
        dest.writeInt(moeStarProgramId);
        dest.writeString(programName);
        dest.writeString(resBundleId);
        dest.writeInt(sort);
    }
}
