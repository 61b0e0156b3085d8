/*
 * One page of orders with paging counts and the user's icon, name and id.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class OrderListBean {

    public String userIcon;
    public String babyName;

    public String userId;

    public int pageNum;
    public int pageCount;
    public int totalCount;

    public List<OrderBean> list;

}
