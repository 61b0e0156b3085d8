package com.telvario.lib_player.danmaku.entity;

/**
 * One danmu as the barrage list returns it and as the player sends it: text, colour ("#rrggbb"),
 * mode (1 scrolls), text size and the play time in milliseconds it belongs to.
 */
public class DanmuItem {

    private String content;
    private String color;
    private int mode;
    private int size;
    private long time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
