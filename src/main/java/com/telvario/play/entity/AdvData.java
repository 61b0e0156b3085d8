/*
 * Holds one ad slot each for the pause, postroll and preroll positions.
 */
package com.telvario.play.entity;

public class AdvData {
    public AdvItemData pause;
    public AdvItemData postroll;
    public AdvItemData preroll;
}
