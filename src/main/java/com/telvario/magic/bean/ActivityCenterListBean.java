/*
 * Holds one page of activity-centre entries as SectionItemBean items, together with the paging
 * counters that describe that page.
 */
package com.telvario.magic.bean;

import com.telvario.common.entity.SectionItemBean;

import java.util.List;

/**
 * @description: 活动中心
 */

public class ActivityCenterListBean {

    public List<SectionItemBean> allAdvList;
    public int pageNum;//页数
    public int pageSize;//分页大小
    public int totalPages;//总页数
}
