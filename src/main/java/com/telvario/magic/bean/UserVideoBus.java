/*
 * Serializable holder of one int type, supplied at construction.
 */
package com.telvario.magic.bean;

import java.io.Serializable;

public class UserVideoBus implements Serializable {

    public int type;

    public UserVideoBus(int type) {
        this.type = type;
    }
}
