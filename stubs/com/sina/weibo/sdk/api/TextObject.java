// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.TextObject): the text of a Weibo post.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
