package com.telvario.magic.bean;

/**
 * The share page for giving or inviting a video ticket; status 1 means it can be shared.
 */
public class GiveVideoTicketBean implements java.io.Serializable {
    private int status;
    private String url;
    private String title;
    private String content;
    private String imgUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
