/*
 * Holds a token and its expiry time as strings, with getters only.
 */
package com.telvario.common.entity;

public class NLSToken {

    private String expireTime;
    private String token;

    public String getExpireTime() {
        return expireTime;
    }

    public String getToken() {
        return token;
    }
}
