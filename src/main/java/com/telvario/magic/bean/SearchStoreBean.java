/*
 * Holds one store entry in public fields; followNum is a String here, while isV and vLevel are
 * ints.
 */
package com.telvario.magic.bean;

public class SearchStoreBean {

    public String followNum;
    public String id;
    public int isV;
    public String logoImg;
    public String name;
    public String shopImg;
    public int vLevel;
    public String vLogo;
    public String vName;
}
