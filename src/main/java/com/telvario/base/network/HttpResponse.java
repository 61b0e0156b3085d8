/*
 * Generic response envelope holding a code, info text, digest and typed body, with helpers that
 * classify the code. Null or empty codes count as neither success nor token failure.
 */
package com.telvario.base.network;

import android.text.TextUtils;

/**
 * 网络请求的基类
 */

public class HttpResponse<T> {

    public static final String SUCCESS_CODE = "00000";
    public static final String TOKEN_FAIL_CODE = "ACS00002";
    public static final String LOGIN_FAIL = "401";
    public static final String NOT_FOUND = "404";
    /**
     * 网络错误码
     */
    private String msgCd;

    /**
     * 网络错误数据
     */
    private String msgInfo;

    private String digest;

    private T body;

    public HttpResponse(String msgCd, String msgInfo) {
        this.msgCd = msgCd;
        this.msgInfo = msgInfo;
    }

    public T getBody() {
        return body;
    }

    public String getDigest() {
        return digest;
    }

    public String getMsgCd() {
        return msgCd;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public boolean isLogin() {
        if (TextUtils.isEmpty(msgCd)) {
            return false;
        }
        // Suffix match: both "ACS00002" and "XACS00002" return true, while isLoginExpired below
        // accepts only the exact "ACS00002".
        return msgCd.endsWith(TOKEN_FAIL_CODE);
    }

    public boolean isLoginExpired() {
        return !TextUtils.isEmpty(msgCd)
               && msgCd.equals(TOKEN_FAIL_CODE);
    }

    public boolean isSuccess() {
        if (TextUtils.isEmpty(msgCd)) {
            return false;
        }
        // Also a suffix match, so "00000" and "ABC00000" both count as success.
        return msgCd.endsWith(SUCCESS_CODE);
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setMsgCd(String msgCd) {
        this.msgCd = msgCd;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * The no-arg form leaves all fields null, so every classifier returns false until msgCd is
     * set.
     */
    public HttpResponse() {
    }
}
