/*
 * Holds four String token fields, exposed both as public fields and through matching getters and
 * setters.
 */
package com.telvario.magic.bean;

/**
 * token实体类
 */
public class Token {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    /**
     * expiration is returned as stored text; nothing here checks whether it has passed.
     */
    public String getExpiration() {
        return expiration;
    }


    public String getSecurityToken() {
        return securityToken;
    }


    /**
     * The setters assign directly with no checks, the same as writing the public field.
     */
    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }


    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }


    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }


    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
