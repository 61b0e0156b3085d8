/*
 * Holds one page of comment results, made of counts, a page position, a string and a list of
 * VideoCommentListBean items, with one method that compares the page position to the page total.
 */
package com.telvario.common.entity;

import java.io.Serializable;
import java.util.List;

public class VideoCommentBean implements Serializable {

    private int commentCount;
    private int pageCount;
    private int pageNum;
    private String recommendComment;
    private List<VideoCommentListBean> list;

    /**
     * 没有更多数据了
     */
    public boolean noMoreData() {
        // True once pageNum reaches or passes pageCount, e.g. pageNum 3 with pageCount 3 gives
        // true and 2 with 3 gives false; when neither is set both are 0, so it also reports true.
        return pageNum >= pageCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getRecommendComment() {
        return recommendComment;
    }

    public void setRecommendComment(String recommendComment) {
        this.recommendComment = recommendComment;
    }

    public List<VideoCommentListBean> getList() {
        return list;
    }

    public void setList(List<VideoCommentListBean> list) {
        this.list = list;
    }
}
