/*
 * Holds a typeName, a userId and an int type defaulting to 0.
 */
package com.telvario.magic.bean;

public class UserTypeBean {

    public String typeName;
    public String userId;
    public int type;
}
