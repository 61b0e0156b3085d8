/*
 * Stand-in for the danmaku engine's timeline item: one danmaku with its text, look and the play
 * time (ms) it appears at.
 */
package model;

public class TimelineItem extends Danmaku {

    public final int type;
    public CharSequence text = "";
    public int padding;
    public int priority;
    public float textSize;
    public int textColor;
    public int shadowColor;
    public int borderColor;
    public int index;

    public TimelineItem(int type) {
        this.type = type;
    }
}
