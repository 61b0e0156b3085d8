/*
 * Stand-in for the danmaku engine's timer: the current play time (ms) of a danmaku view.
 */
package model;

public class RenderTarget {

    public long currentMillis;

    public long update(long millis) {
        currentMillis = millis;
        return currentMillis;
    }
}
