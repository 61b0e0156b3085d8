/*
 * A page of ChallengeItemBean entries with its page count and index; the fields are private and
 * have no setters.
 */
package com.telvario.magic.bean;

import java.util.List;

public class ChallengeBean {
    private int pageCount;      //总共页数
    private int pageNum;        //第几页
    private List<ChallengeItemBean> list;     //数据

    public int getPageCount()
    {
        return  pageCount;
    }

    public int getPageNum()
    {
        return  pageNum;
    }

    public List<ChallengeItemBean> getList()
    {
        return  list;
    }
}
