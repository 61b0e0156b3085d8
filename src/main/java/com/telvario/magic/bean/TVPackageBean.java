/*
 * Serializable page of TV items, holding total as text plus the resItems list.
 */
package com.telvario.magic.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 最良品电视列表
 */

public class TVPackageBean  implements Serializable {


    private static final long serialVersionUID = -6527265298074785526L;


    public String total;

    public ArrayList<TVPackageItemBean> resItems;

    @Override
    public String toString() {
        // resItems prints through ArrayList.toString, which calls each item's own toString.
        return "TVPackageBean{" +
                ", total='" + total + '\'' +
                ", resItems=" + resItems +
                '}';
    }
}
