/*
 * Reads an int flag and reports any non-zero value as true.
 */
package com.telvario.common.entity;

/**
 * Vip实体类
 */
public class VipBean {

    private int isVip;

    public boolean isVip() {
    	return this.isVip != 0;
    }
    
}
