/*
 * Holds chant ids and a name, a logo URL, a user id and a rongcloudToken string, all with plain
 * getters and setters. getChantName is the only accessor that alters what it returns.
 */
package com.telvario.magic.bean;

import android.text.TextUtils;

public class RongYunBean {

    private String chantId;
    private String chantLogoUrl;
    private String chantName;
    private String chantUserId;
    /**
     * The token is stored and returned unchanged, with no format or emptiness check.
     */
    private String rongcloudToken;
    private String userId;

    public String getChantId() {
        return chantId;
    }

    public String getChantLogoUrl() {
        return chantLogoUrl;
    }

    public String getChantName() {
        // Both null and "" become "", so callers always get a non-null name; the other getters in
        // this class can still return null.
        if(TextUtils.isEmpty(chantName))return "";
        return chantName;
    }

    public String getChantUserId() {
        return chantUserId;
    }

    public String getRongcloudToken() {
        return rongcloudToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setChantId(String chantId) {
        this.chantId = chantId;
    }

    public void setChantLogoUrl(String chantLogoUrl) {
        this.chantLogoUrl = chantLogoUrl;
    }

    public void setChantName(String chantName) {
        this.chantName = chantName;
    }

    public void setChantUserId(String chantUserId) {
        this.chantUserId = chantUserId;
    }

    public void setRongcloudToken(String rongcloudToken) {
        this.rongcloudToken = rongcloudToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
