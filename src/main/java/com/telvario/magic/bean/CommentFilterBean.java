/*
 * Holds one filter label that starts as a fixed literal; nothing here recomputes it.
 */
package com.telvario.magic.bean;

public class CommentFilterBean {
    public String filterName = "全部(167)";
}
