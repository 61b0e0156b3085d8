/*
 * A callback with one no-argument method, next, used to signal moving on.
 */
package app.player.ad;

public interface OnNextListener {
    void next();
}
