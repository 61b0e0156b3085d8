package com.telvario.magic.im.entity;

/**
 * One cell of the chat's more-panel: id 1 opens the gallery, 2 the camera sheet.
 */
public class PanelInfo {
    public int id;
    public int iconRes;
    public String name;
}
