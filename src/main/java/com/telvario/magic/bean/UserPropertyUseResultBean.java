/*
 * Pairs an int status, 0 when unset, with a desc text.
 */
package com.telvario.magic.bean;

public class UserPropertyUseResultBean {

    public int status;
    public String desc;
}
