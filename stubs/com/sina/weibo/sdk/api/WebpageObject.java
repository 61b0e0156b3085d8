// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WebpageObject): a link card in a Weibo post.
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public byte[] thumbData;
}
