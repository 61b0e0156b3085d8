package guide;

/**
 * The tutorial round's control bar: back, skip the tutorial, and play.
 */
public interface GuideControlListener {
    void onBack();

    void onSkip();

    void onPlay();
}
