/*
 * Parcelable holder for one preview item: a name plus either a remote URL or a local path with a
 * thumbnail, passed to preview fragments through argument bundles.
 */
package com.telvario.magee.preview;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewInfo implements Parcelable {
    public String name;
    public String url;
    public String localPath;
    public String thumbnail;

    /**
     * Remote form: localPath and thumbnail stay null.
     */
    public PreviewInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Local form: url stays null, so getUrl returns null for these items.
     */
    public PreviewInfo(String name, String localPath, String thumbnail) {
        this.name = name;
        this.localPath = localPath;
        this.thumbnail = thumbnail;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }


    /**
     * Reads the four strings in the same order writeToParcel writes them; changing the order on
     * one side only would swap fields after a round trip.
     */
    public PreviewInfo(Parcel in) {
        name = in.readString();
        url = in.readString();
        localPath = in.readString();
        thumbnail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(localPath);
        dest.writeString(thumbnail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PreviewInfo> CREATOR = new Creator<PreviewInfo>() {
        @Override
        public PreviewInfo createFromParcel(Parcel in) {
            return new PreviewInfo(in);
        }

        @Override
        public PreviewInfo[] newArray(int size) {
            return new PreviewInfo[size];
        }
    };
}
