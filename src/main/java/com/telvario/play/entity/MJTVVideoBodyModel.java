/*
 * Serializable wrapper carrying album and video details as two VideoDetailBean instances.
 */
package com.telvario.play.entity;

import java.io.Serializable;

public class MJTVVideoBodyModel implements Serializable {
    public VideoDetailBean album;
    public VideoDetailBean video;
}
