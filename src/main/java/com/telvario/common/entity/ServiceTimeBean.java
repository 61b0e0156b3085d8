/*
 * Holds server time both as text and as milliseconds.
 */
package com.telvario.common.entity;

public class ServiceTimeBean {
    public String now;
    public long millisecond; // servicetime
}
