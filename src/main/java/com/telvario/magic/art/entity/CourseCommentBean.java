/*
 * One page of course comments with its page number and count.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class CourseCommentBean {

    public int pageNum;
    public int pageCount;
    public List<CourseCommentInfo> commentList;
}
