/*
 * Three public page strings with a toString that quotes each one.
 */
package com.telvario.magic.bean;

public class CustomPageBean {
    public String pId;
    public String pName;
    public String pClass;

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes.
        return "CustomPageBean{" +
                "pId='" + pId + '\'' +
                ", pName='" + pName + '\'' +
                ", pClass='" + pClass + '\'' +
                '}';
    }
}
