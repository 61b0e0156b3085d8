/*
 * Holds a response envelope: a body of any type plus strings for the message code, id and info,
 * the client address, locale, request id, route and start time. getMsgInfo is the only accessor
 * with logic: it returns a fixed fallback text in place of an empty message.
 */
package com.telvario.magic.bean;

import android.text.TextUtils;

public class ReturnBean {

    /**
     * body is declared Object, so callers must cast or convert it themselves; it is null until
     * setBody runs.
     */
    private Object body;
    private String clientIp;
    private String locale;
    private String msgCd;
    private String msgId;
    private String msgInfo;
    private String requestId;
    private String routeInfo;
    private String startDateTime;

    public Object getBody() {
        return body;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getLocale() {
        return locale;
    }

    public String getMsgCd() {
        return msgCd;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgInfo() {
        // TextUtils.isEmpty treats both null and "" as empty, so this getter never returns null or
        // an empty string. For example, a null msgInfo gives the fixed Chinese text for an unknown
        // error, "timeout" gives "timeout", and a string of spaces is not empty, so it is returned
        // unchanged.
        if (TextUtils.isEmpty(msgInfo))
            return "未知异常";
        return msgInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRouteInfo() {
        return routeInfo;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMsgCd(String msgCd) {
        this.msgCd = msgCd;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Stores the raw value, null included; the fallback is applied only when the value is read.
     */
    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }
}
