/*
 * Holds a sign-in reply's integer result code and message text.
 */
package com.telvario.common.entity;

/**
 * {"result":1,"message":"您已签到，不能重复签到"}
 */
public class SigninBean {
    public int result;
    public String message;
}
