/*
 * Carries the course title, prices, cover, consignee phone and a list of TokioPeriodizationBean
 * entries for confirming an order.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class ConfirmOrderBean {

    public String id;
    public String orgId;
    public String title;
    public String originPrice;
    public String price;
    public String cover;
    public String consigneePhone;
    public List<TokioPeriodizationBean> hbFqDataList;
}
