/*
 * Pairs a numeric order value with its display name.
 */
package com.telvario.magic.art.entity;

public class SearchOrderBean {

    public int order;
    public String orderName;
}
