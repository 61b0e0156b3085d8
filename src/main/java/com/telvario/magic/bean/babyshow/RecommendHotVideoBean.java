/*
 * Holds one page of video results: the page number, the page count and that page's list of videos,
 * all read-only through getters.
 */
package com.telvario.magic.bean.babyshow;

import com.telvario.common.entity.video.VideoBean;

import java.util.List;

public class RecommendHotVideoBean {

    private int pageCount;
    private int pageNum;


    public List<VideoBean> getList() {
        return list;
    }

    private List<VideoBean> list;


    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }


}
