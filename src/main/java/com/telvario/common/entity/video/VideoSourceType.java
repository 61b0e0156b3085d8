/*
 * Four constants classifying a video source; VideoBean always reports TYPE_STS.
 */
package com.telvario.common.entity.video;

public enum VideoSourceType {
    TYPE_URL,
    TYPE_STS,
    TYPE_LIVE,
    TYPE_ERROR_NOT_SHOW
    ;
}
