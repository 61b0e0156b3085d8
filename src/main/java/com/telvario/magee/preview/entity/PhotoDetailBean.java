package com.telvario.magee.preview.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the photo pager: the picture's path or URL and its view type.
 */
public class PhotoDetailBean implements Parcelable {

    public String path;
    public int type;

    public PhotoDetailBean(String path, int type) {
        this.path = path;
        this.type = type;
    }

    protected PhotoDetailBean(Parcel in) {
        this.path = in.readString();
        this.type = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoDetailBean> CREATOR = new Creator<PhotoDetailBean>() {
        @Override
        public PhotoDetailBean createFromParcel(Parcel in) {
            return new PhotoDetailBean(in);
        }

        @Override
        public PhotoDetailBean[] newArray(int size) {
            return new PhotoDetailBean[size];
        }
    };
}
