/*
 * Holds one live comment: a numeric type, the author's name and id, and the text, all set by the
 * constructor but publicly writable.
 */
package com.telvario.magic.live2.entity;

public class LiveCommentBean {

    public int type;
    public String userName;
    public String content;
    public String userId;

    public LiveCommentBean(int type, String userName, String content, String userId) {
        this.type = type;
        this.userName = userName;
        this.content = content;
        this.userId = userId;
    }

}
