/*
 * One specification option held as public strings, naming its parent through speId.
 */
package com.telvario.magic.bean;

public class CategoryItemBean {

    public String optId;
    public String speId;
    public String speKey;
    public String optName;
    public String optdes;
    public String optimg;
}
