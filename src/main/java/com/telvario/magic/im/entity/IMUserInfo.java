package com.telvario.magic.im.entity;

/**
 * A chat participant as the message holders show them: the avatar by sender id.
 */
public class IMUserInfo {
    private String avatarUrl;

    public IMUserInfo(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
