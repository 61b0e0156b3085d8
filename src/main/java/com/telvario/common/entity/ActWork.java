/*
 * Data holder for one work: ids, media URL, text, author details and like count.
 */
package com.telvario.common.entity;

public class ActWork {
    public String worksId;
    public String resourceUrl;
    public String resourceId;
    public String content;
    public String userName;
    public String userIcon;
    public int likes;

}
