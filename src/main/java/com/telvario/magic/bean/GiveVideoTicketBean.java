package com.telvario.magic.bean;

/**
 * Share card for giving a video ticket to a friend: status 1 means it can be shared.
 */
public class GiveVideoTicketBean {
    private int status;
    private String url;
    private String title;
    private String content;
    private String imgUrl;

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
