// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WeiboMultiMessage): one Weibo post to share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
