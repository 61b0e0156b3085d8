package com.telvario.play.entity;

/**
 * Answer of the danmu filter: the comment text as it may be shown.
 */
public class DanmuCommentBean {

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
