/*
 * Wraps a single list of VideoBean items, stored by reference and returned as set, or null if
 * never set.
 */
package com.telvario.magic.bean;

import com.telvario.common.entity.video.VideoBean;

import java.util.List;

public class PickedListBean {
    private List<VideoBean> allRecList;

    public List<VideoBean> getAllRecList() {
        return allRecList;
    }

    public void setAllRecList(List<VideoBean> allRecList) {
        this.allRecList = allRecList;
    }

}
