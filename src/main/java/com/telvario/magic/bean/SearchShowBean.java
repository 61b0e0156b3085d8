/*
 * Holds one show entry whose content, counts, resource fields and user fields have getters only,
 * plus an isLeft flag that is the only settable value. isVip() turns the stored int into a
 * boolean.
 */
package com.telvario.magic.bean;

public class SearchShowBean {

    private String content;
    private String id;
    private int likeStatus;
    private int likes;
    private int playNum;
    private String resourceId;
    private String resourceUrl;
    private int sort;
    private String userIcon;
    private String userId;
    private String userName;
    private int isVip;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public int getLikes() {
        return likes;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getSort() {
        return sort;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Any nonzero isVip gives true, so 0 gives false and 1 gives true; the raw int has no getter.
     */
    public boolean isVip() {
        return isVip != 0;
    }

    /**
     * Starts false, and setLeft is the only way to change it; none of the other fields depend on
     * it.
     */
    private boolean isLeft = false;

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }
}
