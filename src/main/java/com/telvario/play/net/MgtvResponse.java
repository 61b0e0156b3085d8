/*
 * Holds a parsed API envelope of status code, message and generic payload, with checks that sort
 * the code into success (200) or login failure (401 or 403).
 */
package com.telvario.play.net;

public class MgtvResponse<T> {
    /**
     * 业务成功
     */
    public static final int BASERESPONSE_SUCCESS = 200;

    /**
     * token无效的状态码
     */
    public static final int BASERESPONSE_TOKENINVILID = 401;

    /**
     * token过期的状态码
     */
    public static final int BASERESPONSE_TOKENEXPIRED = 403;


    /**
     * 错误描述信息
     */
    public String msg;
    /**
     * 状态码
     */
    public int code;
    /**
     * 数据
     */
    public T data;

    /**
     * 是否是登录过期
     *
     * @return true 登录过期
     */
    public boolean isLoginExpired() {
        // Both 401 and 403 count as expired login, so callers handle an invalid token and an
        // expired one the same way.
        return code == BASERESPONSE_TOKENINVILID
                || code == BASERESPONSE_TOKENEXPIRED;
    }

    /**
     * 是否成功
     *
     * @return true 成功
     */
    public boolean isSuccess() {
        return code == BASERESPONSE_SUCCESS;
    }

}
