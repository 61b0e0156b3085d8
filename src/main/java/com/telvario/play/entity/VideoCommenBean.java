/*
 * One page of VideoDetailBean rows with page number, page size and total count.
 */
package com.telvario.play.entity;

import java.util.List;

public class VideoCommenBean {
    public List<VideoDetailBean> rows;
    public int pageNum;
    public int pageSize;
    public int total;
}
