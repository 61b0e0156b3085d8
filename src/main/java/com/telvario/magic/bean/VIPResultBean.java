/*
 * Holds a verification result in public fields, set and read directly.
 */
package com.telvario.magic.bean;

public class VIPResultBean {
    public int verifyStatus;
    public String verifyDescription;
    public String rejectReason;
    public boolean selfStatus;
    public int verifyType;
}
