package com.telvario.magic.services.entity;

import com.telvario.common.entity.BaseResult;
import java.io.Serializable;

/**
 * Result of a QQ or WeChat sign-in, posted as LOGIN_RESULT: retCode success/cancel/failed/appUninstall, and the token or code.
 */
public class LoginResult extends BaseResult implements Serializable {
    private String accessToken;
    private String openid;
    private String code;
    private String clientType;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
