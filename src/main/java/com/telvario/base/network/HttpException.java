/*
 * Carries a response code alongside the message, plus an optional underlying Throwable set through
 * setOrgType. Both tip getters replace the message with a fixed text when that cause is a Gson
 * JsonParseException, and the log variant also prints this exception's stack trace.
 */
package com.telvario.base.network;

import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;

/**
 * http请求异常
 */

public class HttpException extends Throwable {
    private String msgCd;
    private Throwable orgType;

    public HttpException(String msgCd, @Nullable String detailMessage) {
        super(detailMessage);
        this.msgCd = msgCd;
    }

    public String getCode() {
        return msgCd;
    }

    public String getLogTips() {
        if (orgType instanceof JsonParseException) {
            this.printStackTrace();
            return "网络请求返回数据 Json 解析异常";
        }

        return this.getMessage();
    }

    @Nullable
    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public String getUserFriendlyTips() {
        if (orgType instanceof JsonParseException) {
            return "请求出错了，请稍后再试";
        }

        return this.getMessage();
    }

    public void setOrgType(Throwable orgType) {
        this.orgType = orgType;
    }
}
