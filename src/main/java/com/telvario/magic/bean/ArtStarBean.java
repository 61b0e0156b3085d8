/*
 * One page of ArtStarVideoBean entries, with its page number and page count.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * @description: 明星图谱
 */

public class ArtStarBean {

    public int pageCount;
    public int pageNum;
    public List<ArtStarVideoBean> videoList;
}
