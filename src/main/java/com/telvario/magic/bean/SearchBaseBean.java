/*
 * Pairs a payload of type T with an int type code. The three constructors set neither value, only
 * the type, or both.
 */
package com.telvario.magic.bean;

public class SearchBaseBean<T> {

    private T t;

    private int type;

    public SearchBaseBean() {

    }

    public T getT() {
        return t;
    }

    public int getType() {
        return type;
    }

    public void setT(T t) {
        this.t = t;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * With this constructor t stays null until setT is called.
     */
    public SearchBaseBean(int type) {
        this.type = type;
    }

    public SearchBaseBean(T t, int type) {
        this.t = t;
        this.type = type;
    }



}
