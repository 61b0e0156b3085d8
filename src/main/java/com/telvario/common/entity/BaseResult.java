package com.telvario.common.entity;

/**
 * Parent of the results posted on the event bus (pay, share, login, video play): a code and a message.
 */
public class BaseResult {

    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
