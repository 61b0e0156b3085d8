package app.listener2;

/**
 * How far a home page has scrolled (alpha 0..1 for the title bar) and how far it is pulled down.
 */
public interface PlaybackProgressListener {
    void onProgressUpdate(int position, float alpha);

    /** Pull-to-refresh progress of the top page; a host that shows no pull effect ignores it. */
    default void onPullProgress(float percent) {
    }
}
