/*
 * Carries a share channel code and a share type for a share request, serializable with a fixed
 * version id.
 */
package com.telvario.common.entity;

import java.io.Serializable;

public class ShareUpExpReq implements Serializable {
    /**
     * Pinned so serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 5034964179708099408L;
    private String shareChanel;//分享渠道(1:微信好友,2:朋友圈,3:微博,4:QQ好友)
    private int shareType;//分享类型(1:作品分享)

    /**
     * Leaves shareType at its default of 0.
     */
    public ShareUpExpReq(String shareChanel) {
        this.shareChanel = shareChanel;
    }

    public ShareUpExpReq(String shareChanel, int shareType) {
        this.shareChanel = shareChanel;
        this.shareType = shareType;
    }

    public String getShareChanel() {
        return shareChanel;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareChanel(String shareChanel) {
        this.shareChanel = shareChanel;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
