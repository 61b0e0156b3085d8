/*
 * Stand-in for the danmaku engine's item base (the engine is not served by any registry).
 * Only what the app calls is here.
 */
package model;

public abstract class Danmaku {

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
