/*
 * Pairs a target route string with its origin route string.
 */
package com.telvario.magic.fl.entity;

public class FlutterRouteBean {
    /**
     * 目标路由
     */
    public String target;

    /**
     * 起始路由哦
     */
    public String origin;
}
