/*
 * Pairs a notify URL string with an expiry time held as a long.
 */
package com.telvario.magic.im.entity;

public class NotifyUrlInfo {
    public String notifyURL;
    public long expireTime;
}
