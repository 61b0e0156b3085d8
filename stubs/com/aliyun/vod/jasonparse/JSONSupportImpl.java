package com.aliyun.vod.jasonparse;

/**
 * Stand-in for the Aliyun VOD SDK's JSON support (the SDK is not served). The app hands one to
 * its media loader and calls none of its members.
 */
public class JSONSupportImpl {
}
