/*
 * Three String fields, with sort kept as text rather than a number.
 */
package com.telvario.magic.bean;

public class UserPropertyTypeBean {


    public String propertyType;
    public String propertyTypeName;

    public String sort;
}
