package com.telvario.magic.art.entity;

import java.util.List;

public class CourseListBean {

    /**
     * pageCount : Integer
     * pageNum : Integer
     * totalCount : Integer
     * list : Array<Object>
     * babyName : String
     * userIcon : String
     * userId : String
     */

    public String babyName;
    public String userIcon;
    public String userId;
    /**
     * Paging counts are primitives, so absent values read as 0, and list may be null.
     */
    public int pageCount;
    public int pageNum;
    public int totalCount;
    public List<CourseBean> list;

}
