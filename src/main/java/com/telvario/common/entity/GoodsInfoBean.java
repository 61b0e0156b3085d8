/*
 * Holds one mall product's id, name, description, image, two prices, a browse count and a list of
 * browsing users, and can be sent through Java serialization or an Android Parcel. CREATOR hands
 * each Parcel to the constructor, which must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.telvario.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoBean implements Serializable, Parcelable {
    /**
     * mallGoodsName : String
     * mallGoodsDes : String
     * mallGoodsEspImg : String
     * oriPrice : double
     * perPrice : double
     * browseNum : int
     * browseUser : String []
     */

    private String mallGoodsId;
    private String mallGoodsName;
    private String mallGoodsDes;
    private String mallGoodsEspImg;
    private double oriPrice;
    private double perPrice;
    private int browseNum;
    private ArrayList<String> browseUser;

    /**
     * Reads four strings, then two doubles, an int and a string list, mirroring writeToParcel; a
     * read out of order would put perPrice into oriPrice without any error. This is the only
     * constructor declared.
     */
    public GoodsInfoBean(Parcel in) {
        mallGoodsId = in.readString();
        mallGoodsName = in.readString();
        mallGoodsDes = in.readString();
        mallGoodsEspImg = in.readString();
        oriPrice = in.readDouble();
        perPrice = in.readDouble();
        browseNum = in.readInt();
        browseUser = in.createStringArrayList();
    }

    /**
     * Android finds this static field by name to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
        @Override
        public GoodsInfoBean createFromParcel(Parcel in) {
            return new GoodsInfoBean(in);
        }

        @Override
        public GoodsInfoBean[] newArray(int size) {
            return new GoodsInfoBean[size];
        }
    };

    public int getBrowseNum() {
        return browseNum;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this bean's list.
     */
    public List<String> getBrowseUser() {
        return browseUser;
    }

    public String getMallGoodsDes() {
        return mallGoodsDes;
    }

    public String getMallGoodsEspImg() {
        return mallGoodsEspImg;
    }

    public String getMallGoodsId() {
        return mallGoodsId;
    }

    public String getMallGoodsName() {
        return mallGoodsName;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public double getPerPrice() {
        return perPrice;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setBrowseUser(ArrayList<String> browseUser) {
        this.browseUser = browseUser;
    }

    public void setMallGoodsDes(String mallGoodsDes) {
        this.mallGoodsDes = mallGoodsDes;
    }

    public void setMallGoodsEspImg(String mallGoodsEspImg) {
        this.mallGoodsEspImg = mallGoodsEspImg;
    }

    public void setMallGoodsId(String mallGoodsId) {
        this.mallGoodsId = mallGoodsId;
    }

    public void setMallGoodsName(String mallGoodsName) {
        this.mallGoodsName = mallGoodsName;
    }

    public void setOriPrice(double oriPrice) {
        this.oriPrice = oriPrice;
    }

    public void setPerPrice(double perPrice) {
        this.perPrice = perPrice;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mallGoodsId);
        dest.writeString(mallGoodsName);
        dest.writeString(mallGoodsDes);
        dest.writeString(mallGoodsEspImg);
        dest.writeDouble(oriPrice);
        dest.writeDouble(perPrice);
        dest.writeInt(browseNum);
        // writeStringList pairs with createStringArrayList in the constructor, so both must handle
        // the same field in the same last position.
        dest.writeStringList(browseUser);
    }
}
