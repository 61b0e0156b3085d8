/*
 * Play time for one video id, held as a plain int; no unit is stated.
 */
package com.telvario.play.entity;

public class VideoProgressBean {
    public int playTime;
    public String videoId;

}
