/*
 * Plain holder for the info, status and ver strings attached to each VideoSource.
 */
package com.telvario.play.entity;

public class MgtvDisp {
    public String info;
    public String status;
    public String ver;
}
