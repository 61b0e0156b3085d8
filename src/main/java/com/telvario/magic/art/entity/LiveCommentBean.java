/*
 * Holds one live comment entry: a numeric type, the sender's name and the message text.
 */
package com.telvario.magic.art.entity;

public class LiveCommentBean {

    public LiveCommentBean(int type, String name, String text)
    {
        this.type = type;
        this.userName = name;
        this.content = text;
    }

    public int type;
    public String userName;
    public String content;

}
